// Plain stand-in for the renamed chart library com.talverex.teechart: the point labels of a series, one per point (null where a point has none).
package com.talverex.teechart.l;

import java.util.ArrayList;

public class fc extends ArrayList<String> {
}
