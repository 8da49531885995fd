package unnamed;

import java.util.Comparator;

/**
 * Orders object groups by their names.
 */
public class NameComparator implements Comparator {

	public int compare(Object a, Object b) {
		return ((ObjectGroup) a).getName().compareTo(((ObjectGroup) b).getName());
	}
}
