package com.pelviza.snmpproxy;

import net.embr.dp.apisrvint.AbstractSnmpNotification;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.VariableBinding;

/**
 * This is an example showing how to send a TRAP to the NMS.
 */
public class SnmpTrapTest {
       
	/**
	 * Sends through the SnmpManager path, so the default target's properties must be set; errors
	 * are only printed.
	 */
	public void test1() {
		try 
		{
			// trap
			SnmpManager manager = SnmpManagerImpl.getInstance();
			manager.sendNotification(new TestNotification());

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public class TestNotification extends AbstractSnmpNotification {
	
		public TestNotification() {
			super();
			// Uptime is in TimeTicks, hundredths of a second, so 60 means 0.6 seconds.
			long elapsedSysUptime = 60L;

			setSystemUptime(elapsedSysUptime);
			setSnmpTrapOID("1.3.6.1.4.1.332.11.6.100.1");
						
			// All values are Strings, so each one becomes an OctetString binding.
			Vb vb1 = new Vb("1.3.6.1.4.1.332.6.2.4", "00000000-00000000-00409DFF-FF000001");
			addVariableBinding(vb1);
						
			Vb vb2 = new Vb("1.3.6.1.4.1.332.6.2.1", "Description");
			addVariableBinding(vb2);
						
			Vb vb3 = new Vb("1.3.6.1.4.1.332.6.2.2", "Contact");
			addVariableBinding(vb3);
						
			Vb vb4 = new Vb("1.3.6.1.4.1.332.6.2.3", "Location");
			addVariableBinding(vb4);
		}
	}

	/**
	 * A minimal binding whose value may be a String, Integer or IPAddress; any other type is
	 * dropped when mapped.
	 */
	public class Vb implements VariableBinding {
		public String oid;
		public Object value;
		
		public Vb(String oid, Object value) {
			this.oid = oid;
			this.value = value;
		}
		/**
		 * @return the oid
		 */
		public String getOid() {
			return oid;
		}

		/**
		 * @param oid the oid to set
		 */
		public void setOid(String oid) {
			this.oid = oid;
		}

		/**
		 * @return the value
		 */
		public Object getValue() {
			return value;
		}

		/**
		 * @param value the value to set
		 */
		public void setValue(Object value) {
			this.value = value;
		}
		
	}
}
