/*
 * Shows shipment tracking scans as a timeline. Each row holds status, time, location and
 * instructions, and a connecting line view is shown on every row except the last.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TrackingScan;

import com.telvoro.uandi.R;

import java.util.List;

public class TrackingAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given, so rows follow the list's order.
     */
    public List<TrackingScan> steps;
    public TrackingAdapter(Context c, List<TrackingScan> list){
        steps = list;
    }
    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         TrackingViewHolder myHolder = (TrackingViewHolder) holder;
         try{
             // The last row hides the line: with 4 scans, rows 0 to 2 show it and row 3 does not.
             // Visibility is set in both branches because holders are recycled.
             if(position==steps.size()-1){
                 myHolder.lineView.setVisibility(View.GONE);
             } else {
                 myHolder.lineView.setVisibility(View.VISIBLE);
             }
             // The scan text goes into the status view, and the time and location are shown as
             // supplied, without formatting.
             myHolder.statusView.setText(steps.get(position).scan);
             myHolder.dateView.setText(steps.get(position).scanDateTime);
             myHolder.locationView.setText(steps.get(position).scannedLocation);
             myHolder.instructionView.setText(steps.get(position).instructions);

         }
         catch (Exception ex){
             // A bind error is only logged, leaving the row partly filled.
             ex.printStackTrace();
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_item, parent, false);
        return new TrackingViewHolder(v);
    }

    /**
     * Views are looked up once per created row.
     */
    public class TrackingViewHolder extends RecyclerView.ViewHolder {
        public View lineView;
        public AppCompatTextView statusView, dateView,locationView,instructionView;
        public TrackingViewHolder(@NonNull View itemView){
            super(itemView);
            itemView.findViewById(R.id.dot);
            lineView = itemView.findViewById(R.id.Line);
            statusView = itemView.findViewById(R.id.Status);
            dateView = itemView.findViewById(R.id.Date);
            locationView = itemView.findViewById(R.id.Location);
            instructionView = itemView.findViewById(R.id.Instruction);
        }
    }
}
