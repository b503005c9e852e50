// Plain stand-in for the renamed chart library com.talverex.teechart: the pixel state of the point being drawn.
package com.talverex.teechart.l;

public final class cm {
	int a;
	int b;
	int c;
	int d;
	int e;
	int f;
}
