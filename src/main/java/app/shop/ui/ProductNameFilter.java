/*
 * Accepts or drops each typed or pasted insertion as a whole.
 */
package app.shop.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that only allows letters, digits, '_' and '-'
 */
public class ProductNameFilter implements InputFilter {

    public ProductNameFilter(AddAddressFragment fragment) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // One bad character discards the whole insertion; for example, pasting "ab c" inserts
        // nothing because of the space.
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) &&
                    !Character.toString(source.charAt(i)).equals("_") &&
                    !Character.toString(source.charAt(i)).equals("-")) {
                return "";
            }
        }
        // Returning null accepts the input unchanged. Deletions have start == end, so they always
        // pass.
        return null;
    }
}
