/*
 * Checks the encryption round steps one at a time against fixed 16-value blocks. Each test wraps
 * its input in a State, passes it to the static EncryptAction.init, then calls one step with no
 * arguments. The step therefore has to change that same State in place, and the assertion reads
 * the State back through equals. Each test's expected output is the next test's input, so together
 * the four tests trace substitution, row shift, column mix and round-key XOR in that order.
 */
package algorithms.aes.tests;

import algorithms.aes.encrypt.EncryptAction;
import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

import org.junit.Assert;
import org.junit.Test;

public class testEncryptAction {
	
	@SuppressWarnings("deprecation")
	@Test
	public void testSubBytes() {
		// Init data
		short[] inputArray = new short[]{0x19,0x3d,0xe3,0xbe,
										 0xa0,0xf4,0xe2,0x2b,
										 0x9a,0xc6,0x8d,0x2a,
										 0xe9,0xf8,0x48,0x08}; 
		// Expected values line up with the input by index: the 0x19 at index 0 is expected back as
		// 0xd4, and so on for each position.
		short[] outputArray = new short[]{0xd4,0x27,0x11,0xae,
										  0xe0,0xbf,0x98,0xf1,
										  0xb8,0xb4,0x5d,0xe5,
										  0x1e,0x41,0x52,0x30};
		
		// Test subBytes
		State data = new State(inputArray);
		EncryptAction.init(data);
		EncryptAction.subBytes();
		
		Assert.assertTrue(data.equals(outputArray));
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public void testShiftRows() {
		// Init data
		short[] inputArray = new short[]{0xd4,0x27,0x11,0xae,
										 0xe0,0xbf,0x98,0xf1,
										 0xb8,0xb4,0x5d,0xe5,
										 0x1e,0x41,0x52,0x30};
		// Values are stored column by column, so row r of each column moves left by r columns.
		// Position 1 takes index 5 (0xbf), position 2 takes index 10 (0x5d) and position 3 takes
		// index 15 (0x30).
		short[] outputArray = new short[]{0xd4,0xbf,0x5d,0x30,
										  0xe0,0xb4,0x52,0xae,
										  0xb8,0x41,0x11,0xf1,
										  0x1e,0x27,0x98,0xe5};
		
		// Test shiftRows
		State data = new State(inputArray);
		EncryptAction.init(data);
		EncryptAction.shiftRows();
		
		Assert.assertTrue(data.equals(outputArray));
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public void testMixColumns() {
		// Init data
		short[] inputArray = new short[]{0xd4,0xbf,0x5d,0x30,
										  0xe0,0xb4,0x52,0xae,
										  0xb8,0x41,0x11,0xf1,
										  0x1e,0x27,0x98,0xe5};
		// Each group of four is one column transformed as a unit; for example, d4,bf,5d,30 becomes
		// 04,66,81,e5.
		short[] outputArray  = new short[]{0x04,0x66,0x81,0xe5,
										   0xe0,0xcb,0x19,0x9a,
										   0x48,0xf8,0xd3,0x7a,
										   0x28,0x06,0x26,0x4c};
		
		// Test mixColumns
		State data = new State(inputArray);
		EncryptAction.init(data);
		EncryptAction.mixColumns();
		
		Assert.assertTrue(data.equals(outputArray));
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public void testAddRoundKey() {
		// Init data
		short[] inputArrayData = new short[]{0x04,0x66,0x81,0xe5,
											 0xe0,0xcb,0x19,0x9a,
											 0x48,0xf8,0xd3,0x7a,
											 0x28,0x06,0x26,0x4c};
		
		
		short[] outputArrayData  = new short[]{0xa4,0x9c,0x7f,0xf2,
											   0x68,0x9f,0x35,0x2b,
											   0x6b,0x5b,0xea,0x43,
											   0x02,0x6a,0x50,0x49};
		short[] inputArrayKey = new short[]{0xa0,0xfa,0xfe,0x17,
											   0x88,0x54,0x2c,0xb1,
											   0x23,0xa3,0x39,0x39,
											   0x2a,0x6c,0x76,0x05};
		
		// Test addRoundKey
		State data = new State(inputArrayData);
		State key = new State(inputArrayKey);
		// addRoundKey takes no key argument and reads the current round key from KeyExpander, so
		// the expander must be initialised first. Right after init that round key is the key
		// itself, so index 0 gives 0x04 XOR 0xa0 = 0xa4.
		KeyExpander.init(key);
		
		EncryptAction.init(data);
		EncryptAction.addRoundKey();
		
		Assert.assertTrue(data.equals(outputArrayData));
	}
}
