/*
 * Holds the framework attribute ids for name, id and tag, in that fixed array order.
 */
package unnamed;

class ResourceAttributes {
	public static final int[] ATTRIBUTES = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
}
