/*
 * Declares an empty class with no members or behaviour.
 */
package gr.velreza.slgr.Utils;

public class ModelExtractor {

}
