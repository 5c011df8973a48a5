/*
 * Checks KeyExpander, which after a static init with a key holds a cursor over 16-value round
 * keys. init places the cursor on round key 0, which equals the key itself for a 16-value key.
 * Next and previous move the cursor by one, last jumps to the end, and getCurrentRoundKey returns
 * the key under the cursor. The size tests step to the final round key for each key length and
 * compare it value by value.
 */
package algorithms.aes.tests;

import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

import org.junit.Assert;
import org.junit.Test;

public class testKeyExpander {

	@Test
	public void test256bKeyExpansion() {
		// init
		short[] inputArray  = new short[]{0x60,0x3d,0xeb,0x10,0x15,0xca,0x71,0xbe,0x2b,0x73,0xae,0xf0,0x85,0x7d,0x77,0x81,0x1f,0x35,0x2c,0x07,0x3b,0x61,0x08,0xd7,0x2d,0x98,0x10,0xa3,0x09,0x14,0xdf,0xf4};
		short[] outputArray = new short[]{0xfe,0x48,0x90,0xd1,0xe6,0x18,0x8d,0x0b,0x04,0x6d,0xf3,0x44,0x70,0x6c,0x63,0x1e};
		State key = new State(inputArray);
		
		KeyExpander.init(key);
		
		// Fourteen advances from round key 0 reach round key 14, the last one for a 32-value key;
		// the value read inside the loop is never checked.
		for (int i = 0; i < 14; i++) {
			KeyExpander.getCurrentRoundKey();
			KeyExpander.setIteratorToNextRoundKey();
		}
		
		State roundKey = KeyExpander.getCurrentRoundKey();
		for (int i = 0; i < roundKey.getLength(); i++) {
			// Only 16 values are compared even though the input key had 32, because each round key
			// is one 16-value block.
			Assert.assertEquals(outputArray[i], roundKey.getValue(i));
		}
	}
	
	@Test
	public void test192bKeyExpansion() {
		// init
		short[] inputArray  = new short[]{0x8e,0x73,0xb0,0xf7,0xda,0x0e,0x64,0x52,0xc8,0x10,0xf3,0x2b,0x80,0x90,0x79,0xe5,0x62,0xf8,0xea,0xd2,0x52,0x2c,0x6b,0x7b};
		short[] outputArray = new short[]{0xe9,0x8b,0xa0,0x6f,0x44,0x8c,0x77,0x3c,0x8e,0xcc,0x72,0x04,0x01,0x00,0x22,0x02};
		State key = new State(inputArray);
		
		KeyExpander.init(key);
		
		// Twelve advances reach the last round key for a 24-value key.
		for (int i = 0; i < 12; i++) {
			KeyExpander.getCurrentRoundKey();
			KeyExpander.setIteratorToNextRoundKey();
		}
		
		State roundKey = KeyExpander.getCurrentRoundKey();
		for (int i = 0; i < roundKey.getLength(); i++) {
			Assert.assertEquals(outputArray[i], roundKey.getValue(i));
		}
		
	}
	
	@Test
	public void test128bKeyExpansion() {
		// init
		short[] inputArray  = new short[]{0x2b,0x7e,0x15,0x16,0x28,0xae,0xd2,0xa6,0xab,0xf7,0x15,0x88,0x09,0xcf,0x4f,0x3c};
		short[] outputArray = new short[]{0xd0,0x14,0xf9,0xa8,0xc9,0xee,0x25,0x89,0xe1,0x3f,0x0c,0xc8,0xb6,0x63,0x0c,0xa6};
		State key = new State(inputArray);
		
		KeyExpander.init(key);
		
		// Ten advances for a 16-value key; testNextAndPreviousGetter expects this same final key
		// from setIteratorToLastRoundKey.
		for (int i = 0; i < 10; i++) {
			KeyExpander.getCurrentRoundKey();
			KeyExpander.setIteratorToNextRoundKey();
		}
		
		State roundKey = KeyExpander.getCurrentRoundKey();
		for (int i = 0; i < roundKey.getLength(); i++) {
			Assert.assertEquals(outputArray[i], roundKey.getValue(i));
		}
	}
	
	@Test
	public void testNextAndPreviousGetter() {
		// init
		short[] inputArray  = new short[]{0x2b,0x7e,0x15,0x16,0x28,0xae,0xd2,0xa6,0xab,0xf7,0x15,0x88,0x09,0xcf,0x4f,0x3c};
		short[] outputArray = new short[]{0xd0,0x14,0xf9,0xa8,0xc9,0xee,0x25,0x89,0xe1,0x3f,0x0c,0xc8,0xb6,0x63,0x0c,0xa6};
		State key = new State(inputArray);
		
		KeyExpander.init(key);
		
		State roundKey = KeyExpander.getCurrentRoundKey();
		// Before any move, the current round key must equal the original key.
		Assert.assertTrue(roundKey.equals(inputArray));
		
		KeyExpander.setIteratorToNextRoundKey();
		roundKey = KeyExpander.getCurrentRoundKey();
		Assert.assertFalse(roundKey.equals(inputArray));
		
		// Stepping back must return exactly to round key 0, so moving forward must not overwrite
		// that first key.
		KeyExpander.setIteratorToPreviousRoundKey();
		roundKey = KeyExpander.getCurrentRoundKey();
		Assert.assertTrue(roundKey.equals(inputArray));
		
		// The jump to the end must land on the key that ten single steps reach in
		// test128bKeyExpansion, because both tests use the same input.
		KeyExpander.setIteratorToLastRoundKey();
		roundKey = KeyExpander.getCurrentRoundKey();
		Assert.assertTrue(roundKey.equals(outputArray));
	}

}
