/*
 * Tests saving to and reading from the cloud store through AppActivity's static calls. Keys and
 * values are passed as matching comma-separated lists. Results are read back through the Firestore
 * stub and the script bridge.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.u_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    @Test
    public void savedDocumentsLoadBackWithNumbersAsIntegers() throws Exception {
        AppActivity activity = Game.start();
        Game.logIn(activity, "cloud-saver");
        Game.events();
        // Level 12 is stored as the integer 12, while UserID 007 stays the string 007.
        AppActivity.saveData("Progress", "Level,UserID", "12,007");
        AppActivity.saveData("Kitchen", "Oven", "gas");
        Game.idle();
        assertEquals(Map.of("Level", 12, "UserID", "007"), documents("cloud-saver").get("Progress"));

        AppActivity.readAllData();
        Game.idle();
        // Expected: one readDataCallback per document, with its keys and then its values each
        // ending in -, followed by a single readAllDoneCallback.
        assertEquals(List.of("cc.game.emit(\"readDataCallback\",'Kitchen','Oven-','gas-')",
                "cc.game.emit(\"readDataCallback\",'Progress','UserID-Level-','007-12-')",
                "cc.game.emit(\"readAllDoneCallback\")"), Game.events());
    }

    @Test
    public void iapDataTakesCountryFromTheLocaleAndEmailFromPrefs() throws Exception {
        // The email is stored in prefs before the game starts, so the IAPDATA save can add it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                .edit().putString("Email", "cook@example.com").commit();
        AppActivity activity = Game.start();
        Game.logIn(activity, "cloud-buyer");
        // The ? placeholder is replaced by the default locale's country name, United States here.
        // Packs 3 is stored as a number.
        AppActivity.saveData("IAPDATA", "Country,Packs", "?,3");
        Game.idle();
        assertEquals(Map.of("Country", "United States", "Packs", 3, "Email", "cook@example.com"),
                documents("cloud-buyer").get("IAPDATA"));
    }

    @Test
    public void saveBeforeLogInIsDroppedAndAnEmptyLoadOnlyEnds() throws Exception {
        AppActivity activity = Game.start();
        // Saved before log-in, so nothing is written. A later load with no documents emits only
        // the done event.
        AppActivity.saveData("Progress", "Level", "1");
        Game.logIn(activity, "cloud-new");
        Game.events();
        AppActivity.readAllData();
        Game.idle();
        assertEquals(List.of("cc.game.emit(\"readAllDoneCallback\")"), Game.events());
        assertTrue(documents("cloud-new").isEmpty());
    }

    /**
     * Gathers a user's documents under AllDocument/<userId>/Data into a map. Game.idle runs the
     * posted snapshot callback before returning.
     */
    private static Map<String, Map<String, Object>> documents(String userId) {
        Map<String, Map<String, Object>> documents = new HashMap<>();
        FirebaseFirestore.e().a("AllDocument").l(userId).a("Data").e().f(snapshot -> {
            for (u_2 document : snapshot) {
                documents.put(document.c(), document.a());
            }
        });
        Game.idle();
        return documents;
    }
}
