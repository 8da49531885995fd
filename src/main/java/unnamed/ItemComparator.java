/*
 * Orders scene objects by getIdValue and breaks ties by getId. Objects with equal getId values
 * compare as equal before anything else is checked.
 */
package unnamed;

import java.util.Comparator;

public class ItemComparator   implements Comparator {
	public int compare(Object a, Object b) {
        if( ((SceneObject) a).getId() ==((SceneObject) b).getId() ) return 0;
		int diff =((SceneObject) a).getIdValue()-((SceneObject) b).getIdValue() ;
		if( diff == 0 )
			return ((SceneObject) a).getId()- ((SceneObject) b).getId();
		else
			return diff;
	}
}
