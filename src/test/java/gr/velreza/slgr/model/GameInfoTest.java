/*
 * Parses a hand-written list of resources with Gson and checks what GameInfo.from builds from it.
 * Games come from the ajaxLive resource's gamesWithScores and are matched to the /game resources
 * by full path. The test checks each game's kept events, referee names per locale, leg name and
 * last update time. A null input gives an empty list.
 */
package gr.velreza.slgr.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameInfoTest {

    /**
     * The second game entry has no id. The first /game resource's full path ends with 2650502 but
     * names 12650502. The last resource uses an /eng/game path and has no game data, only
     * _receivedAt.
     */
    private static final String RESOURCES = "[{\"path\":{\"basePath\":\"/competitions/ajaxLive\",\"fullPath\":\"/competitions/ajaxLive\"},"
            + "\"data\":{\"legsList\":[{\"id\":\"4\",\"name\":\"Leg 4\"},{\"id\":\"5\",\"name\":\"Leg 5\"}],\"gamesWithScores\":["
            + "{\"game\":{\"id\":\"2650502\",\"leg_id\":\"5\"},\"events\":["
            + "{\"id\":\"1\",\"eventtype_id\":\"3\"},{\"id\":\"2\",\"eventtype_id\":\"5\"},{\"id\":\"3\",\"eventtype_id\":\"14\"},{\"id\":\"4\",\"eventtype_id\":\"7\"}]},"
            + "{\"game\":{\"leg_id\":\"5\"}},"
            + "{\"game\":{\"id\":\"2650503\",\"leg_id\":\"5\"}}]}},"
            + "{\"path\":{\"basePath\":\"/game\",\"fullPath\":\"/game/12650502\"},\"data\":{\"game\":{\"id\":\"12650502\"}}},"
            + "{\"path\":{\"basePath\":\"/game\",\"fullPath\":\"/game/2650502\"},\"data\":{\"_receivedAt\":\"2026-12-17T16:05:12.000Z\","
            + "\"game\":{\"id\":\"2650502\",\"Referee\":{\"firstname\":\"Νίκος\",\"lastname\":\"Παππάς\",\"firstname_eng\":\"Nikos\",\"lastname_eng\":\"Pappas\"}}}},"
            + "{\"path\":{\"basePath\":\"/game\",\"fullPath\":\"/eng/game/2650503\"},\"data\":{\"_receivedAt\":\"2026-12-17T16:06:00.000Z\"}}]";

    @Test
    public void oneInfoPerGameWithItsGoalsRefereesLegNameAndLastUpdate() {
        List<Resource> resources = new Gson().fromJson(RESOURCES, new TypeToken<List<Resource>>() {}.getType());
        List<GameInfo> infos = GameInfo.from(resources);
        // Three game entries give two infos, because the entry with no id is left out.
        assertEquals(2, infos.size());

        GameInfo first = infos.get(0);
        assertEquals(3, first.getEvents().size());
        // Of the four events, only the one with eventtype_id 14 is left out, so the third kept
        // event is the one with id "4".
        assertEquals("4", first.getEvents().get(2).getId());
        assertEquals("Νίκος Παππάς", first.getGame().referee1.getFullName(new Locale("el")));
        // The English locale picks the _eng names, and the Greek locale picks the plain names.
        assertEquals("Nikos Pappas", first.getGame().referee1.getFullName(Locale.ENGLISH));
        Referee noEnglishName = new Gson().fromJson("{\"firstname\":\"Άννα\",\"lastname\":\"Κώστα\"}", Referee.class);
        // Without English names, the English locale falls back to the Greek first and last name.
        assertEquals("Άννα Κώστα", noEnglishName.getFullName(Locale.ENGLISH));
        // The leg name comes from legsList by matching the game's leg_id "5".
        assertEquals("Leg 5", first.getLegName());
        // The time comes from the resource with full path /game/2650502, not from /game/12650502,
        // which has the same ending.
        assertEquals("2026-12-17T16:05:12.000Z", first.getLastUpdate());
        // The second game's time comes from the /eng/game/2650503 path, so that path also matches
        // its game.
        assertEquals("2026-12-17T16:06:00.000Z", infos.get(1).getLastUpdate());

        // A null resource list gives an empty list instead of throwing.
        assertTrue(GameInfo.from(null).isEmpty());
    }
}
