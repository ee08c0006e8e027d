/*
 * Declares an empty class with no fields or methods.
 */
package com.garreza.perfectlookz.adapter;

public class HomeListRecylerAdapter {

}
