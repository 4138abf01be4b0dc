package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;

/**
 * The layout comes from the annotation, so the onCreateView override returning null is needed.
 */
@EFragment(R.layout.alarm_section_fragment)
public class AlarmButtonsFragment extends BaseFragment 
{
	@ViewById(R.id.bottomLeftAlarmButton)
	public ImageButton leftButton;
	
	@ViewById(R.id.bottomRightAlarmButton)
	public ImageButton rightButton;
	
	@ViewById(R.id.bottomCenterAlarmButton)
	public Button centerButton;
	
	@ViewById(R.id.alarm_section_message)
	public TextView messageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) 
	{
		// Null leaves view creation to the annotation-generated code.
		return null;
	}	
	
	@AfterInject
	public void afterInject()
	{
		
	}
	
	/**
	 * All four controls start hidden until a setter shows them.
	 */
	@AfterViews
	public void hideViews()
	{
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		centerButton.setVisibility(View.GONE);
		
	}
	
	/**
	 * Shows the left button with the given icon and click listener, or hides it when the listener is null.
	 */
	public void setLeftButton(int icon, View.OnClickListener clickListener) 
	{		
		if (clickListener != null) 
		{
			leftButton.setVisibility(ImageButton.VISIBLE);
			leftButton.setImageResource(icon);
			leftButton.setOnClickListener(clickListener);
		}
		else 
		{
			leftButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Null text makes the message INVISIBLE, unlike the buttons, so its space stays in the layout.
	 */
	public void setMessage(String text)
	{
		if (text != null) 
		{
			messageView.setVisibility(Button.VISIBLE);
			messageView.setText(text);
		}
		else 
		{
			messageView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shows the center button with the given text and click listener, or hides it when the listener is null.
	 */
	public void setCenterButton(String text, View.OnClickListener clickListener) 
	{
		if (clickListener != null) 
		{
			centerButton.setVisibility(Button.VISIBLE);
			centerButton.setText(text);
			centerButton.setOnClickListener(clickListener);
		}
		else 
		{
			centerButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the right button with the given icon and click listener, or hides it when the listener is null.
	 */
	public void setRightButton(int icon, View.OnClickListener clickListener) 
	{
		if (clickListener != null) {
			rightButton.setVisibility(ImageButton.VISIBLE);
			rightButton.setImageResource(icon);
			rightButton.setOnClickListener(clickListener);
		}
		else 
		{
			rightButton.setVisibility(View.GONE);
		}
	}
}
