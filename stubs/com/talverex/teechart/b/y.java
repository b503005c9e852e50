// Plain stand-in for the renamed chart library com.talverex.teechart: the depth axis (no extent when drawn flat).
package com.talverex.teechart.b;

public class y extends c {
}
