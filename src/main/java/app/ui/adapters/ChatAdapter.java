/*
 * Lists the messages of a support conversation and picks one of two row layouts per message: the
 * admin layout when adminId is set, the user layout otherwise. getItemViewType and
 * onCreateViewHolder choose the layout, and onBindViewHolder fills the same two text views in
 * either layout with the sender name and the reply text.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SupportTicket;

import com.telvoro.uandi.R;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View replyView;
    public List<SupportTicket> messages;
    /**
     * getItemViewType returns only these two codes, so one of the two branches in
     * onCreateViewHolder inflates on every call.
     */
    public int userViewType = 1;
    public int adminViewType = 2;
    public ChatAdapter(Context c, List<SupportTicket> list){
        messages = list;
    }

    /**
     * Both layouts must contain textViewAdminReply and textViewAdminName, because the holder looks
     * up the same ids whichever layout was inflated.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView adminReplyView, adminNameView;
        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            adminReplyView = itemView.findViewById(R.id.textViewAdminReply);
            adminNameView = itemView.findViewById(R.id.textViewAdminName);
        }
        public static AppCompatTextView getAdminNameView(final ChatViewHolder instance) {
            return instance.adminNameView;
        }

        public static AppCompatTextView getAdminReplyView(final ChatViewHolder instance) {
            return instance.adminReplyView;
        }
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(messages.get(position).adminId != null){
            return adminViewType;
        }
        else{
            return userViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder myHolder = (ChatViewHolder) holder;
        final int type = (messages.get(position).adminId != null) ? adminViewType : userViewType;

        try{
               // The name view shows the customer for user messages and the admin otherwise; this
               // test repeats the adminId check used to pick the view type.
               if(messages.get(position).adminId == null){
                   ChatViewHolder.getAdminNameView(myHolder).setText(messages.get(position).customer);
               }
               else{
                   ChatViewHolder.getAdminNameView(myHolder).setText(messages.get(position).admin);
               }
             ChatViewHolder.getAdminReplyView(myHolder).setText(messages.get(position).replyText);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == userViewType){
            replyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_replay, parent, false);
        }

        if(viewType == adminViewType){
            replyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_reply, parent, false);
        }
        return new ChatViewHolder(replyView);
    }
}
