package com.valtarex.ia.customcode;

/**
 * Holds a dotted version string and its pieces. The major, minor, release and build parts are set
 * only when the string has exactly four pieces; otherwise they stay null.
 */
public class Version {

    private String version;
    private String major;
    private String minor;
    private String release;
    private String build;
    private String[] fields;

    // These constants are used to make the comparison methods much more readable
    private static final int GREATER = 1;   // this is bigger than that
    private static final int LESS = -1;     // this is smaller than that
    private static final int EQUAL = 0;     // this is the same as that
    private static final int DEFAULT = -3;

    // If a value was not convertible to an integer, we return one of these constants to indicate an error
    private static final int ERROR_THIS_MAJOR = 100;
    /**
     * Error codes start at 100, so they never collide with GREATER, LESS or EQUAL. Each compare
     * method parses this side first, so when both sides fail, the THIS code is returned.
     */
    private static final int ERROR_THAT_MAJOR = 101;
    private static final int ERROR_THIS_MINOR = 102;
    private static final int ERROR_THAT_MINOR = 103;
    private static final int ERROR_THIS_RELEASE_SYMBOL = 104;
    private static final int ERROR_THAT_RELEASE_SYMBOL = 105;
    private static final int ERROR_THIS_RELEASE_FORMAT = 112;
    private static final int ERROR_THAT_RELEASE_FORMAT = 113;
    private static final int ERROR_THIS_BUILD = 114;
    private static final int ERROR_THAT_BUILD = 115;


    /**
     * Constructor taking a String containing the version value.
     *
     * @param v a String containing the version
     */
    public Version(String v) {
        this.version = v;
        this.fields = this.getSubstrings();
        // With three or five pieces all four parts stay null, and each compare method then returns
        // its ERROR_THIS code, because Integer.parseInt(null) throws NumberFormatException.
        if (this.fields.length == 4) {
            this.major = this.fields[0];
            this.minor = this.fields[1];
            this.release = this.fields[2];
            this.build = this.fields[3];
        }
    }


    /**
     * The number of individual fields in the version value.
     * Example: If the original version value is "2.2.6.4114",
     * this method would return 4. If the original version value is
     * "2.0.6", this method would return 3. If the original version value
     * did not contain a period, this method would return 1.
     *
     * @return an int containing the number of fields in the version value
     */
    public int numOfFields() {
        return fields.length;
    }


    /**
     * Compares the Major version it's called on with the Major version
     * it's called with. If the Major version numbers can't be converted
     * to integers, this method will return a value based on which one(s)
     * couldn't be converted. The constants listed above define the possible
     * returns values from this method when a conversion failure occurs.
     *
     * @param otherVersion a Version object containing the version being compared to
     */
    public int compareMajorTo(Version otherVersion) {
        int thisMajor;
        int thatMajor;

        // A null otherVersion is not caught here; it throws NullPointerException only after this
        // side parses.
        try {
            thisMajor = Integer.parseInt(this.major);
        } catch (NumberFormatException nfe) {
            return ERROR_THIS_MAJOR;
        }
        try {
            thatMajor = Integer.parseInt(otherVersion.major);
        } catch (NumberFormatException nfe) {
            return ERROR_THAT_MAJOR;
        }

        if (thisMajor > thatMajor)      return GREATER;
        else if (thisMajor < thatMajor) return LESS;
        else if (thisMajor == thatMajor) return EQUAL;
        else return DEFAULT;
    }


    /**
     * Compares the Minor version it's called on with the Minor version
     * it's called with. If the Minor version numbers can't be converted
     * to integers, this method will return a value based on which one(s)
     * couldn't be converted. The constants listed above define the possible
     * returns values from this method when a conversion failure occurs.
     *
     * @param otherVersion a Version object containing the version being compared to
     */
    public int compareMinorTo(Version otherVersion) {
        int thisMinor;
        int thatMinor;

        try {
            thisMinor = Integer.parseInt(this.minor);
        } catch (NumberFormatException nfe) {
            return ERROR_THIS_MINOR;
        }
        try {
            thatMinor = Integer.parseInt(otherVersion.minor);
        } catch (NumberFormatException nfe) {
            return ERROR_THAT_MINOR;
        }

        if (thisMinor > thatMinor)      return GREATER;
        else if (thisMinor < thatMinor) return LESS;
        else if (thisMinor == thatMinor) return EQUAL;
        else return DEFAULT;
    }


    /**
     * Compares the Release version it's called on with the Release version
     * it's called with. If the Release version numbers can't be converted
     * to integers (or parsed, in the case of a single upper-case letter A, B, C, etc.),
     * this method will return a value based on which one(s) couldn't be
     * converted/parsed. The constants listed above define the possible
     * returns values from this method when a conversion/parse failure occurs.
     *
     * @param otherVersion a Version object containing the version being compared to
     */
    public int compareReleaseTo(Version otherVersion) {
        int thisRelease;
        int thatRelease;

        // Numbers and letters share one scale. "A".."Z" map to 0..25, so "B" compares EQUAL to "1"
        // and "C" compares LESS than "5".
        try {
            thisRelease = Integer.parseInt(this.release);
        } catch (NumberFormatException nfe) {
            // this release is assumed to be a single letter 'A', 'B', 'C', etc.
            // so, try processing it as an upper-case letter
            if (this.release == null || this.release.length() != 1) {
                return ERROR_THIS_RELEASE_FORMAT;
            }

            String charSet = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            // indexOf gives the letter's position, e.g. "A" is 0 and "D" is 3; any other single
            // character gives -1.
            thisRelease = charSet.indexOf(this.release);
            if (thisRelease == -1) {
                return ERROR_THIS_RELEASE_SYMBOL;
            }
        }

        // The other side's errors are only reported when this side parsed or mapped successfully.
        try {
            thatRelease = Integer.parseInt(otherVersion.release);
        } catch (NumberFormatException nfe) {
            // otherRelease is assumed to be a single letter 'A', 'B', 'C', etc.
            // so, try processing it as an upper-case letter
            if (otherVersion.release == null || otherVersion.release.length() != 1) {
                return ERROR_THAT_RELEASE_FORMAT;
            }

            String charSet = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
            thatRelease = charSet.indexOf(otherVersion.release);
            if (thatRelease == -1) {
                return ERROR_THAT_RELEASE_SYMBOL;
            }
        }

        if (thisRelease > thatRelease)      return GREATER;
        else if (thisRelease < thatRelease) return LESS;
        else if (thisRelease == thatRelease) return EQUAL;
        else return DEFAULT;
    }


    /**
     * Compares the Build version it's called on with the Build version it's called with.
     * If the Build version numbers can't be converted to integers, this method will
     * return a value based on which one(s) couldn't be converted. The constants listed
     * above define the possible returns values from this method when a conversion failure occurs.
     *
     * @param otherVersion a Version object containing the version being compared to
     */
    public int compareBuildTo(Version otherVersion) {
        int thisBuild;
        int thatBuild;

        try {
            thisBuild = Integer.parseInt(this.build);
        } catch (NumberFormatException nfe) {
            return ERROR_THIS_BUILD;
        }
        try {
            thatBuild = Integer.parseInt(otherVersion.build);
        } catch (NumberFormatException nfe) {
            return ERROR_THAT_BUILD;
        }

        if (thisBuild > thatBuild)      return GREATER;
        else if (thisBuild < thatBuild) return LESS;
        else if (thisBuild == thatBuild) return EQUAL;
        else return DEFAULT;
    }


    /**
     * Splits the version at each '.', keeping empty pieces. "2..6" gives {"2","","6"}, "" gives
     * {""} and "2." gives {"2",""}. A null version throws NullPointerException.
     */
    public String[] getSubstrings() {
        String[] subStr;
        int count = 0;
        char separator = '.';

        // figure out how many sub-strings we need to create
        int index = 0;
        // The first pass only counts pieces, so the array can be sized before filling. ++index
        // steps past the dot just found so indexOf doesn't return it again. "2.2.6.4114" counts 4.
        do {
            ++count;
            ++index;
            index = this.version.indexOf(separator, index);
        } while(index != -1);

        // create a String array that will hold the correct number of substrings
        subStr = new String[ count ];

        // get the substrings and put them in the array
        index = 0;
        int endIndex = 0;
        // On the last piece endIndex is -1, so index becomes 0, but the loop ends before it is
        // used.
        for (int i=0; i < count; i++) {
            // get the index value for the next occurence of separator
            endIndex = this.version.indexOf(separator, index);

            // get the substring and save it in the array
            if (endIndex == -1) {
                // there's no substring left so get the entire remainder of the original string
                subStr[i] = this.version.substring(index);
            } else {
                // there's a substring, so get it
                subStr[i] = this.version.substring(index, endIndex);
            }

            // the next index is going to be the last endIndex+1
            index = endIndex+1;
        }

        return subStr;
    }
}
