/*
 * Shows the reply thread of one support ticket and a box for sending a new message. orderId,
 * supportId and productId are static fields shared by every instance, and they start at 0 until
 * code assigns them. onCreateView uses orderId for the toolbar title and starts loadReplies for
 * supportId. SendMessageListener sends the typed message using the same static ids, and
 * refreshReplies reloads the thread.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telvoro.uandi.R;

public class SupportReplyFragment extends BaseFragment {
    public Toolbar toolbar;
    public RecyclerView repliesList;
    public TextInputEditText messageInput;
    public MaterialButton sendButton;
    /**
     * Static, so these must be set before the fragment's view is created; a value set for one
     * ticket stays in place for the next fragment until replaced.
     */
    public static int orderId;
    public static int supportId;
    public static int productId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_reply, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        // An orderId of 0 means no order, titled "Other"; otherwise the title reads, for example,
        // "Order Id : 42".
        if(orderId==0) {
            toolbar.setTitle("Other");
        }
        else {
            toolbar.setTitle("Order Id : " + orderId);
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });
        messageInput =  view.findViewById(R.id.editTextSendMessage);
        sendButton = view.findViewById(R.id.btnSendMessage);
        sendButton.setOnClickListener(new SendMessageListener(this));
        // repliesList is bound before loadReplies starts, since SupportRepliesCallback fills it
        // through getRepliesList.
        repliesList = view.findViewById(R.id.recyclerViewSupportReplay);
        loadReplies();

        return view;
    }

    public final void loadReplies() {
        try {
            // Replies are requested for the static supportId; any exception while queueing is only
            // printed.
            apiService.getSupportReply(supportId).enqueue(new SupportRepliesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TextInputEditText getMessageInput(SupportReplyFragment fragment) {
        return fragment.messageInput;
    }

    /**
     * Static hook that reloads the thread on the given instance, for example after a new message
     * has been sent.
     */
    public static void refreshReplies(SupportReplyFragment fragment) {
        fragment.loadReplies();
    }

    public static RecyclerView getRepliesList(SupportReplyFragment fragment) {
        return fragment.repliesList;
    }

}
