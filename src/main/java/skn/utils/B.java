/*
 * Holds a single field of type A with a getter and a setter.
 */
package skn.utils;

class B {
	private A bb;

	public A getBb() {
		return bb;
	}

	public void setBb(A bb) {
		this.bb = bb;
	}

}
