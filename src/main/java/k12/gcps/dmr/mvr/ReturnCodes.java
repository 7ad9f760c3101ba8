/*
 * Holds a private raw HashMap that starts empty; the constructor adds nothing to it.
 */
package k12.gcps.dmr.mvr;

import java.util.HashMap;

public class ReturnCodes {

    private HashMap map = new HashMap();

    public ReturnCodes() {
    }
}
