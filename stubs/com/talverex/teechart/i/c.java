// Plain stand-in for the renamed chart library com.talverex.teechart: a legend position (the plain legend sits below).
package com.talverex.teechart.i;

public enum c {
	d
}
