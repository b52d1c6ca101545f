package bbc.mobile.news.v3.common.util;

public class ArrayUtils {
    private ArrayUtils() {

    }

    /**
     * Checks the equality of two arrays up to a given length.
     *
     * @param array1 The first array
     * @param array2 The second array
     * @param compareLength The length to compare
     *
     * @return True if the arrays are equal up to given length, false otherwise.
     */
    public static boolean equals(byte[] array1, byte[] array2, int compareLength) {
        // Same reference counts as equal, including both null, for any compareLength.
        if( array1 == array2 ) {
            return true;
        }

        // An array shorter than compareLength never matches. With {1,2} and {1,2,3}, a length of 2
        // gives true and a length of 3 gives false.
        if( array1 == null || array2 == null ||
            array1.length < compareLength || array2.length < compareLength) {
            return false;
        }

        // A zero or negative compareLength skips the loop, so two non-null arrays count as equal.
        for(int i = 0; i < compareLength; i++) {
            if(array1[i] != array2[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether data is contained within a specific type of array.
     *
     * @param items an array of elements.
     * @param item the object which we'd like to find.
     *
     * @return True if object exists inside array.
     */
    public static <T> boolean contains(T[] items, T item) {

        // Null elements match only a null item; otherwise equals() decides. A null items array
        // throws NullPointerException.
        for (T array : items) {
            if (array == null) {
                if (item == null) {
                    return true;
                }
            } else {
                if (item != null && array.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether data is contained within a specific type of array.
     *
     * @param items an array of elements.
     * @param item the object which we'd like to find.
     *
     * @return True if object exists inside array.
     */
    public static boolean contains(int[] items, int item) {

        // Linear scan; an empty array returns false.
        for (int array : items) {
                if (array == item) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Finds the first entry of the array that the given value starts with.
     *
     * @param typeList the list of potential types.
     * @param value the object which we'd like to find.
     *
     * @return position in the array that matches, or -1 if none does
     */
    public static Integer indexOf(String[] typeList, String value) {

        // Prefix match, not equality. For {"video", "audio"} and "audio/mp4" the result is 1. An
        // empty entry "" matches any value.
        int index = 0;

        if (typeList != null ) {
            for (String type : typeList) {
                // A null value with a non-null list throws NullPointerException.
                if (value.startsWith(type)) {
                    return index;
                }
                index++;
            }
        } else {
            return -1;
        }

        return -1;
    }

}
