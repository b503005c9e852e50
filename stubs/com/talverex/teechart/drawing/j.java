// Plain stand-in for the renamed chart library com.talverex.teechart: a gradient direction (looks only, ignored).
package com.talverex.teechart.drawing;

public enum j {
	a
}
