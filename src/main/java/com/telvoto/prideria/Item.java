/*
 * Lets a list entry report whether it is a section header.
 */
package com.telvoto.prideria;

public  interface Item  {
	public boolean isSection();

}
