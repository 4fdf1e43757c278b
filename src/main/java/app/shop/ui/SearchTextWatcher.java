package app.shop.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Restarts the suggestion delay on every change of the search text, so the handler's message 100
 * loads suggestions only once typing pauses. The handler is read at each change, since it is
 * created after this watcher is attached.
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchFragment owner;

    public SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.handler.removeMessages(100);
        owner.handler.sendEmptyMessageDelayed(100, 300);
    }
}
