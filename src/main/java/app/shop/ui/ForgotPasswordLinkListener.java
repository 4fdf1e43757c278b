/*
 * Click handler that takes the user from the forgot-password screen to the login screen by
 * navigating the given fragment to a new LoginFragment with null arguments.
 */
package app.shop.ui;

import android.view.View;

public class ForgotPasswordLinkListener implements View.OnClickListener
{
	public final ForgotPasswordFragment forgotPasswordFragment;
	
	public ForgotPasswordLinkListener(ForgotPasswordFragment forgotPasswordFragment)
	{
		this.forgotPasswordFragment = forgotPasswordFragment;
	}
	
	@Override
	public void onClick(View view)
	{
		forgotPasswordFragment.navigateTo(new LoginFragment(), null);
	}
}
