package app.shop.ui;

import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

/**
 * Sends the typed reply using the ticket, order and message type held in SupportReplyFragment's
 * static fields.
 */
public class SendMessageListener implements View.OnClickListener {
    public final SupportReplyFragment fragment;

    @Override
    public void onClick(View v) {
        try {
            // The text is trimmed for this check, so a message made only of spaces counts as empty
            // and is not sent.
            if(SupportReplyFragment.getMessageInput(fragment).getText().toString().trim().isEmpty())
            {
fragment.showSnackbar("Please Enter Somrthing");
            }
            else
            {
                LoadingDialog.showLoading(fragment.getActivity(), "Loading...");
                // supportId, orderId and productId are static, so they hold whatever values were
                // last set, not values tied to this fragment instance.
                fragment.apiService.addSupport(SupportReplyFragment.supportId, fragment.user.id, SupportReplyFragment.orderId, SupportReplyFragment.getMessageInput(fragment).getText().toString(), SupportReplyFragment.productId).enqueue(new AddSupportTicketCallback(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public SendMessageListener(SupportReplyFragment supportReplyFragment) {
        this.fragment=supportReplyFragment;
    }
}
