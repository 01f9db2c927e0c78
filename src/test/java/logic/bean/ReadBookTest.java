/*
 * Checks that ReadBook.getLogoUrl prefers the local cover (the constructor's ninth argument,
 * replaced by setLogoUrl) and falls back to the online one (the eighth) when the local value is
 * empty or null.
 */
package logic.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {

    @Test
    public void localCoverWinsWhenNotEmptyElseOnlineOne() {
        ReadBook book = new ReadBook(1, "b1", 0, "n", "a", 1, 1, "online", "local", 0, "c", 0, "u", "e");
        assertEquals("local", book.getLogoUrl());
        book.setLogoUrl("");
        assertEquals("online", book.getLogoUrl());
        book.setLogoUrl(null);
        assertEquals("online", book.getLogoUrl());
    }
}
