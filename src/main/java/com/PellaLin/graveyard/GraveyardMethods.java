/*
 * Declares an empty public class with no fields or methods.
 */
package com.PellaLin.graveyard;

public class GraveyardMethods {

}
