package com.pelviza.snmpproxy;

import net.embr.dp.apisrvint.SnmpException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Holds the settings for one NMS destination; transport, session and target are built on the
 * first send and kept for the later ones.
 */
public class SnmpNmsTarget {
	
	protected TransportMapping transportMapping;
	
	protected Target target;
	
	protected Snmp snmpMsgr;
	
	public String targetIpAddress;
	public String community;
	public int version;
	public int maxSizeRequestPDU;
	public String port;
	public int retries;
	public long timeOut;
	public String transport;
	
	public String authProtocol = null;
	public String authPassPhrase = null;
	public String privacyProtocol = null;
	public String privacyPhrase = null;	
	
	public SnmpNmsTarget() throws SnmpException {
		super();
	}
	
	/**
	 * Send the notification's PDU to this target.
	 * 
	 * @param notification notification to send
	 * @throws SnmpException
	 */
	public void sendNotification(SnmpNotificationImpl notification) throws SnmpException {
    
	  try {
  	  // Version is checked before any socket is opened, so an unsupported version fails without
  	  // network work.
  	  assertVersion();
      // The first send opens the transport mapping and Snmp session, and later sends reuse them;
      // they stay open, as SNMP4J completes a TCP send on the session's own thread.
      if (snmpMsgr == null) {
        init();
  
        snmpMsgr = new Snmp(transportMapping);
        // The transport has to be listening before notify can send on it.
        snmpMsgr.listen();
      }
      // send TRAP
      snmpMsgr.notify(notification.getPdu(), target);
	  } 
	  catch (Exception e) {
	    // Every failure, including runtime ones, becomes an SnmpException that keeps only the
	    // message.
	    throw new SnmpException("SnmpException: " + e.getMessage());
	  }
	}

	/**
	 * Initialize the NMS target to send TRAPs to the destination host.
	 * 
	 * @throws SnmpException
	 */
	protected void init() throws SnmpException {
		try {
			
			// Create the transport.
			Address destinationAddress = null;
			// Any transport other than "tcp", null included, falls back to UDP.
			if ("tcp".equalsIgnoreCase(this.transport)) {
				transportMapping = new DefaultTcpTransportMapping();
				destinationAddress = new TcpAddress(this.targetIpAddress + "/" + this.port);
			} else {
				transportMapping = new DefaultUdpTransportMapping();
				destinationAddress = new UdpAddress(this.targetIpAddress + "/" + this.port);
			}

			// Create the target.
			if (version==SnmpConstants.version1 || version==SnmpConstants.version2c) {
				CommunityTarget communityTarget = new CommunityTarget();
				communityTarget.setAddress(destinationAddress);
				communityTarget.setCommunity(new OctetString(this.community));
				communityTarget.setMaxSizeRequestPDU(this.maxSizeRequestPDU);
				communityTarget.setRetries(this.retries);
				communityTarget.setTimeout(this.timeOut);
				communityTarget.setVersion(this.version);
				this.target = communityTarget;				
			}
			
		} catch (Exception e) {
			throw new SnmpException("SnmpTrapException: " + e.getMessage());
		}
	}
	
	/**
	 * Only SNMPv2c is accepted.
	 * 
	 * @throws SnmpException
	 */
	private void assertVersion() throws SnmpException {
		// Only v2c passes; v1 fails here even though init can build a v1 target.
		switch(version) {
			case SnmpConstants.version2c:
				break;
			default:
				throw new SnmpException("SnmpException: version " + version + " not supported");
		}
	}
	
	/**
	 * @return the community
	 */
	public String getCommunity() {
		return community;
	}
	
	/**
	 * @param community the community to set
	 */
	public void setCommunity(String community) {
		this.community = community;
	}
	/**
	 * @return the target ip address
	 */
	public String getTargetIpAddress() {
		return targetIpAddress;
	}
	/**
	 * @param targetIpAddress the target ip address to set
	 */
	public void setTargetIpAddress(String targetIpAddress) {
		this.targetIpAddress = targetIpAddress;
	}
	
	/**
	 * @return the maxSizeRequestPDU
	 */
	public int getMaxSizeRequestPDU() {
		return maxSizeRequestPDU;
	}
	/**
	 * @param maxSizeRequestPDU the maxSizeRequestPDU to set
	 */
	public void setMaxSizeRequestPDU(int maxSizeRequestPDU) {
		this.maxSizeRequestPDU = maxSizeRequestPDU;
	}
	/**
	 * @return the port
	 */
	public String getPort() {
		return port;
	}
	/**
	 * @param port the port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}
	/**
	 * @return the retries
	 */
	public int getRetries() {
		return retries;
	}
	/**
	 * @param retries the retries to set
	 */
	public void setRetries(int retries) {
		this.retries = retries;
	}
	/**
	 * @return the timeOut
	 */
	public long getTimeOut() {
		return timeOut;
	}
	/**
	 * @param timeOut the timeOut to set
	 */
	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}
	
	/**
	 * @return the transport
	 */
	public String getTransport() {
		return transport;
	}
	/**
	 * @param transport the transport to set
	 */
	public void setTransport(String transport) {
		this.transport = transport;
	}
	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * @return the authPassPhrase
	 */
	public String getAuthPassPhrase() {
		return authPassPhrase;
	}
	/**
	 * @param authPassPhrase the authPassPhrase to set
	 */
	public void setAuthPassPhrase(String authPassPhrase) {
		this.authPassPhrase = authPassPhrase;
	}
	/**
	 * @return the authProtocol
	 */
	public String getAuthProtocol() {
		return authProtocol;
	}
	/**
	 * @param authProtocol the authProtocol to set
	 */
	public void setAuthProtocol(String authProtocol) {
		this.authProtocol = authProtocol;
	}
	/**
	 * @return the privacyPhrase
	 */
	public String getPrivacyPhrase() {
		return privacyPhrase;
	}
	/**
	 * @param privacyPhrase the privacyPhrase to set
	 */
	public void setPrivacyPhrase(String privacyPhrase) {
		this.privacyPhrase = privacyPhrase;
	}
	/**
	 * @return the privacyProtocol
	 */
	public String getPrivacyProtocol() {
		return privacyProtocol;
	}
	/**
	 * @param privacyProtocol the privacyProtocol to set
	 */
	public void setPrivacyProtocol(String privacyProtocol) {
		this.privacyProtocol = privacyProtocol;
	}

}
