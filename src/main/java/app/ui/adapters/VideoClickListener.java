/*
 * Tap handler for a NewArrivalAdapter item: an item without a video URL goes to the adapter's
 * click listener, and an item with one starts VideoActivity, passing the URL as the VideoURL
 * extra.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.telvoro.uandi.VideoActivity;

public class VideoClickListener implements View.OnClickListener {

    public final int position;
    public final NewArrivalAdapter owner;
    public VideoClickListener(NewArrivalAdapter adapter, int position){
        owner = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
         if(owner.itemList.get(position).videoUrl == null){
             owner.clickListener.onClick(v);
         }
         else{
             Intent i = new Intent(owner.context, VideoActivity.class);
             i.putExtra("VideoURL",owner.itemList.get(position).videoUrl);
             owner.context.startActivity(i);
         }
    }
}
