/*
 * Holds the start address that the main screen's web view loads.
 */
package com.cytadex.kuaiqiang;

public class Config {
 
	public static final String kqPathTest="http://www.shop.example?PLApp=Android";
 
}
