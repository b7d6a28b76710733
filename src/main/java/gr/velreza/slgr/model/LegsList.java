package gr.velreza.slgr.model;

/**
 * One entry of the season's list of legs, with the id and name of a leg.
 */
public class LegsList extends Leg {
}
