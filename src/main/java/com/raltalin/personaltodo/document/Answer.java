/*
 * The private constructor limits Answer to three fixed values, which callers compare with equals.
 */
package com.raltalin.personaltodo.document;

public class Answer {

	public static final Answer YES = new Answer();
	public static final Answer NO = new Answer();
	public static final Answer CANCEL = new Answer();
	
	private Answer() {}

}
