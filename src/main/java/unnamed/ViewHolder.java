/*
 * Holds one View reference in a public field.
 */
package unnamed;

import android.view.View;

public class ViewHolder {

	public View view;

}
