/*
 * Prints whether a list holds several strings, showing that contains needs an exact match.
 */
package com.elnerix.ncftool.test;

import java.util.ArrayList;
import java.util.List;

public class MyTest {

	public static void main(String[] args) {
		List<String> tests = new ArrayList<String>();
		tests.add("Test1");
		tests.add("Test2");
		tests.add("Test 333");
		System.out.println("Test1: " + tests.contains("Test1"));
		System.out.println("Test2: " + tests.contains("Test2"));
		// Prints false, since the list holds "Test 333" with a space.
		System.out.println("Test333: " + tests.contains("Test333"));
		System.out.println("Test 333: " + tests.contains("Test 333"));

	}

}
