// Stand-in for the host framework's PDS explorer utilities.
package com.ibm.ftt.rse.mvs.util;

import java.util.Arrays;
import java.util.Comparator;

public class PDSExplorerUtils {

	public static final PDSExplorerUtils INSTANCE = new PDSExplorerUtils();

	/**
	 * Finds a name in a sorted array from the start index on. The two flags are not used here.
	 *
	 * @return the index of the name, or of the nearest entry that follows it, the last at most
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int locate(Object[] sorted, String name, int start, boolean flag1, boolean flag2, Comparator comparator) {
		int index = Arrays.binarySearch(sorted, start, sorted.length, name, comparator);
		return Math.min(index < 0 ? -index - 1 : index, sorted.length - 1);
	}
}
