package app.ui.adapters;

import android.view.View;

import app.ui.AppConstants;

public class OrderClickListener implements View.OnClickListener
{
	public final OrderAdapter adapter;
	public final int position;
	public OrderClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * openTargetScreen runs before orderId is stored in AppConstants.orderId, so that call cannot read the
	 * new value.
	 */
	@Override
	public void onClick(View view)
	{
			adapter.fragment.openTargetScreen();
			AppConstants.orderId = adapter.orders.get(position).orderId;
	}
			
}
