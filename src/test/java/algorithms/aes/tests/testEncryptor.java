/*
 * Encrypts one 16-byte block through AESEncryptor.run with 128-, 192- and 256-bit keys and
 * compares the returned bytes with fixed expected blocks. Each test calls run twice on the same
 * instance with the same arrays and checks both results. Whatever the first run leaves behind, in
 * the instance, the inputs or the static helpers, must therefore not change the second run's
 * output. Expected values are written as signed Java bytes, so any byte above 0x7f appears
 * negative.
 */
package algorithms.aes.tests;

import algorithms.aes.encrypt.AESEncryptor;

import org.junit.Assert;
import org.junit.Test;

public class testEncryptor {
	
	@Test
	public void testEncryptTwice128b() {
		// These literals are signed bytes: -10 is 0xf6 and -88 is 0xa8.
		byte[] textArray = new byte[]{50,67,-10,-88,-120,90,48,-115,49,49,-104,-94,-32,55,7,52};
		byte[] keyArray  = new byte[]{1,114,12,86,102,-57,-59,-106,-62,-53,5,-17,111,-4,32,17};
		byte[] outputArray = new byte[]{57,37,-124,29,2,-36,9,-5,-36,17,-123,-105,25,106,11,50};
		
		AESEncryptor encryptor = new AESEncryptor();
		byte[] result = encryptor.run(textArray, keyArray);
		// The second call uses identical arrays on the same encryptor, so both runs must give
		// identical output.
		byte[] result2 = encryptor.run(textArray, keyArray);
		
		// assertArrayEquals also fails when run returns an array of any length other than the
		// expected 16.
		Assert.assertArrayEquals(outputArray, result);
		Assert.assertArrayEquals(outputArray, result2);
	}
	
	@Test
	public void testEncrypt128b() {
		// Init Text
		byte[] textArray = new byte[16];
		textArray[1] = (byte)0x11;
		textArray[2] = (byte)0x22;
		textArray[3] = (byte)0x33;
		textArray[4] = (byte)0x44;
		textArray[5] = (byte)0x55;
		textArray[6] = (byte)0x66;
		textArray[7] = (byte)0x77;
		// From here the values exceed 0x7f, so the (byte) cast is required; 0x88 is stored as
		// -120.
		textArray[8] = (byte)0x88;
		textArray[9] = (byte)0x99;
		textArray[10] = (byte)0xaa;
		textArray[11] = (byte)0xbb;
		textArray[12] = (byte)0xcc;
		textArray[13] = (byte)0xdd;
		textArray[14] = (byte)0xee;
		textArray[15] = (byte)0xff;
		
		// Init Key
		byte[] keyArray = new byte[16];
		keyArray[1] = (byte)0x01;
		keyArray[2] = (byte)0x02;
		keyArray[3] = (byte)0x03;
		keyArray[4] = (byte)0x04;
		keyArray[5] = (byte)0x05;
		keyArray[6] = (byte)0x06;
		keyArray[7] = (byte)0x07;
		keyArray[8] = (byte)0x08;
		keyArray[9] = (byte)0x09;
		keyArray[10] = (byte)0x0a;
		keyArray[11] = (byte)0x0b;
		keyArray[12] = (byte)0x0c;
		keyArray[13] = (byte)0x0d;
		keyArray[14] = (byte)0x0e;
		keyArray[15] = (byte)0x0f;
		
		// Correct result
		byte[] outputArray =  new byte[]{105,-60,-32,-40,106,123,4,48,-40,-51,-73,-128,112,-76,-59,90};
		
		AESEncryptor encryptor = new AESEncryptor();
		byte[] result = encryptor.run(textArray, keyArray);
		byte[] result2 = encryptor.run(textArray, keyArray);
		
		Assert.assertArrayEquals(outputArray, result);
		Assert.assertArrayEquals(outputArray, result2);
	}
	
	@Test
	public void testEncrypt192b() {
		// Init Text
		byte[] textArray = new byte[16];
		textArray[1] = (byte)0x11;
		textArray[2] = (byte)0x22;
		textArray[3] = (byte)0x33;
		textArray[4] = (byte)0x44;
		textArray[5] = (byte)0x55;
		textArray[6] = (byte)0x66;
		textArray[7] = (byte)0x77;
		textArray[8] = (byte)0x88;
		textArray[9] = (byte)0x99;
		textArray[10] = (byte)0xaa;
		textArray[11] = (byte)0xbb;
		textArray[12] = (byte)0xcc;
		textArray[13] = (byte)0xdd;
		textArray[14] = (byte)0xee;
		textArray[15] = (byte)0xff;
		
		// Init Key
		byte[] keyArray = new byte[24];
		keyArray[1] = (byte)0x01;
		keyArray[2] = (byte)0x02;
		keyArray[3] = (byte)0x03;
		keyArray[4] = (byte)0x04;
		keyArray[5] = (byte)0x05;
		keyArray[6] = (byte)0x06;
		keyArray[7] = (byte)0x07;
		keyArray[8] = (byte)0x08;
		keyArray[9] = (byte)0x09;
		keyArray[10] = (byte)0x0a;
		keyArray[11] = (byte)0x0b;
		keyArray[12] = (byte)0x0c;
		keyArray[13] = (byte)0x0d;
		keyArray[14] = (byte)0x0e;
		keyArray[15] = (byte)0x0f;
		keyArray[16] = (byte)0x10;
		keyArray[17] = (byte)0x11;
		keyArray[18] = (byte)0x12;
		keyArray[19] = (byte)0x13;
		keyArray[20] = (byte)0x14;
		keyArray[21] = (byte)0x15;
		keyArray[22] = (byte)0x16;
		keyArray[23] = (byte)0x17;
		
		// Correct result
		byte[] outputArray =  new byte[]{-35,-87,124,-92,-122,76,-33,-32,110,-81,112,-96,-20,13,113,-111};
		
		AESEncryptor encryptor = new AESEncryptor();
		byte[] result = encryptor.run(textArray, keyArray);
		byte[] result2 = encryptor.run(textArray, keyArray);
		
		Assert.assertArrayEquals(outputArray, result);
		Assert.assertArrayEquals(outputArray, result2);
	}
	
	@Test
	public void testEncrypt256b() {
		// Init Text
		byte[] textArray = new byte[16];
		textArray[1] = (byte)0x11;
		textArray[2] = (byte)0x22;
		textArray[3] = (byte)0x33;
		textArray[4] = (byte)0x44;
		textArray[5] = (byte)0x55;
		textArray[6] = (byte)0x66;
		textArray[7] = (byte)0x77;
		textArray[8] = (byte)0x88;
		textArray[9] = (byte)0x99;
		textArray[10] = (byte)0xaa;
		textArray[11] = (byte)0xbb;
		textArray[12] = (byte)0xcc;
		textArray[13] = (byte)0xdd;
		textArray[14] = (byte)0xee;
		textArray[15] = (byte)0xff;
		
		// Init Key
		byte[] keyArray = new byte[32];
		keyArray[1] = (byte)0x01;
		keyArray[2] = (byte)0x02;
		keyArray[3] = (byte)0x03;
		keyArray[4] = (byte)0x04;
		keyArray[5] = (byte)0x05;
		keyArray[6] = (byte)0x06;
		keyArray[7] = (byte)0x07;
		keyArray[8] = (byte)0x08;
		keyArray[9] = (byte)0x09;
		keyArray[10] = (byte)0x0a;
		keyArray[11] = (byte)0x0b;
		keyArray[12] = (byte)0x0c;
		keyArray[13] = (byte)0x0d;
		keyArray[14] = (byte)0x0e;
		keyArray[15] = (byte)0x0f;
		keyArray[16] = (byte)0x10;
		keyArray[17] = (byte)0x11;
		keyArray[18] = (byte)0x12;
		keyArray[19] = (byte)0x13;
		keyArray[20] = (byte)0x14;
		keyArray[21] = (byte)0x15;
		keyArray[22] = (byte)0x16;
		keyArray[23] = (byte)0x17;
		keyArray[24] = (byte)0x18;
		keyArray[25] = (byte)0x19;
		keyArray[26] = (byte)0x1a;
		keyArray[27] = (byte)0x1b;
		keyArray[28] = (byte)0x1c;
		keyArray[29] = (byte)0x1d;
		keyArray[30] = (byte)0x1e;
		keyArray[31] = (byte)0x1f;
		
		// Correct result
		byte[] outputArray =  new byte[]{-114,-94,-73,-54,81,103,69,-65,-22,-4,73,-112,75,73,96,-119};
		
		// A fresh encryptor per test, yet the two calls within each test still share the static
		// helper state.
		AESEncryptor encryptor = new AESEncryptor();
		byte[] result = encryptor.run(textArray, keyArray);
		byte[] result2 = encryptor.run(textArray, keyArray);
		
		Assert.assertArrayEquals(outputArray, result);
		Assert.assertArrayEquals(outputArray, result2);
	}
}
