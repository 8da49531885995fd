package unnamed;

import java.util.Comparator;

/**
 * Sorts SceneObjects by getIdValue, highest first, with ties broken by getId, highest first. Equal
 * ids count as equal whatever their values.
 */
public class ScoreComparator implements Comparator {
    /**
     * compare two SceneObjects by score values
     * @param first Object
     * @param second Object
     * @return int
     */
    public int compare(Object first, Object second) {
        //compare two objects
        if (((SceneObject) first).getId() == ((SceneObject) second).getId()) {
            return 0;
        } else {
            //diff the scores of the objects
            int result = ((SceneObject) second).getIdValue() - ((SceneObject) first).getIdValue();
            if (result == 0) {
                //values are identical. Do secondary test
                result = ((SceneObject) second).getId() - ((SceneObject) first).getId();
            }
            return result;
        }
    }
}
