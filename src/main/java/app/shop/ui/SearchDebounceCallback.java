/*
 * Handles search messages by loading suggestions for the text currently in the search view.
 */
package app.shop.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class SearchDebounceCallback implements Handler.Callback{

    public final SearchFragment owner;

    public SearchDebounceCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages with what equal to 100 are acted on, and empty text loads nothing.
        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 100) {
            if (!TextUtils.isEmpty(SearchFragment.getSearchView(owner).getText())) {
                owner.loadSuggestions(SearchFragment.getSearchView(owner).getText().toString());
            }
        }
        return false;
    }
}
