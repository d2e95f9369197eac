/*
 * Implements t1.b_2 with an empty body, and the int passed to the constructor is ignored.
 */
package ads;

public final class EmptyListener implements t1.b_2
{
	public EmptyListener(int n) { }
}
