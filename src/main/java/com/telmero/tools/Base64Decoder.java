/*
 * Decodes a base-64 string through DecoderState, throws when process rejects the input, and trims
 * the output buffer to outputLength.
 */
package com.telmero.tools;

public class Base64Decoder {

	private Base64Decoder() {
	}

	public static byte[] decode(String str) {
		byte[] data = str.getBytes();
		int len = data.length;
		// Four characters yield at most three bytes, so 8 input bytes give a 6-byte buffer.
		DecoderState decoder = new DecoderState(new byte[len * 3 / 4]);
		if (!decoder.process(data, len)) {
			throw new IllegalArgumentException("bad base-64");
		}
		if (decoder.outputLength == decoder.output.length) {
			return decoder.output;
		}
		byte[] temp = new byte[decoder.outputLength];
		System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
		return temp;
	}

}
