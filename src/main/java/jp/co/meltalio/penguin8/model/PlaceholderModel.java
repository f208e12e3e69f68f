/*
 * Empty class with no fields or methods.
 */
package jp.co.meltalio.penguin8.model;

public class PlaceholderModel {}
