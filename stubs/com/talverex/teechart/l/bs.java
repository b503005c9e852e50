// Plain stand-in for the renamed chart library com.talverex.teechart: a size unit (a: percent of the pointer size).
package com.talverex.teechart.l;

public enum bs {
	a
}
