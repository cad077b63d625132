package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {
    public static class Pet {
        public String name;
        public int age;
    }

    @Test
    public void eachValueTypeReadsBackAsStored() {
        MmkvStore store = MmkvStore.INSTANCE.getInstance();
        store.put("s", "hello");
        store.put("i", 42);
        store.put("l", 1L << 40);
        store.put("f", 1.5f);
        store.put("d", 2.25d);
        store.put("b", true);
        store.putParcelable("p", new Rect(1, 2, 3, 4));
        Pet pet = new Pet();
        pet.name = "Mimi";
        pet.age = 3;
        store.putObject("o", pet);
        store.putJoinedList("list", new ArrayList<>(Arrays.asList("a", "b")));

        assertEquals("hello", store.getString("s", ""));
        assertEquals(42, store.getInt("i", -1));
        assertEquals(1L << 40, store.getLong("l", 0));
        assertEquals(1.5f, store.getFloat("f", 0f), 0f);
        assertEquals(2.25d, store.getDouble("d", 0d), 0d);
        assertTrue(store.getBoolean("b", false));
        assertEquals(new Rect(1, 2, 3, 4), store.getParcelable("p", Rect.class));
        Pet back = store.getObject("o", Pet.class);
        assertEquals("Mimi", back.name);
        assertEquals(3, back.age);
        assertEquals(Arrays.asList("a", "b"), store.getStringList("list"));
    }

    @Test
    public void missingKeysGiveTheDefaultsAndRemoveForgets() {
        MmkvStore store = MmkvStore.INSTANCE;
        assertEquals(-1, store.getInt("none", -1));
        assertFalse(store.getBoolean("none", false));
        assertNull(store.getObject("none", Pet.class));
        store.putString("gone", "x");
        store.remove("gone");
        assertEquals("fallback", store.getString("gone", "fallback"));
    }
}
