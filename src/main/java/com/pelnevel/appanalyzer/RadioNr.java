/*
 * NR radio report adding csi and ss signal readings, dbm, nrarfcn, nci and rsIndex to the
 * RadioSample fields. The int readings use Integer.MAX_VALUE as the not-measured marker, and nci,
 * a long, uses Long.MAX_VALUE. sameAs decides whether two samples match field for field, covering
 * both the inherited network, operator, cell and signal fields and every NR reading. reset()
 * restores the markers on this class's own fields only.
 */
package com.pelnevel.appanalyzer;

import com.pelnevel.appanalyzer.RadioSample;

public class RadioNr extends RadioSample implements Report {

    public int csiRsrq = Integer.MAX_VALUE;
    public int csiRsrp = Integer.MAX_VALUE;
    public int csiSinr = Integer.MAX_VALUE;
    public int ssRsrq = Integer.MAX_VALUE;
    public int ssRsrp = Integer.MAX_VALUE;
    public int ssSinr = Integer.MAX_VALUE;
    public int dbm = Integer.MAX_VALUE;
    public int nrarfcn = Integer.MAX_VALUE;
    public long nci = Long.MAX_VALUE;

    public int rsIndex = Integer.MAX_VALUE;

    public RadioNr(boolean b) {
        super(b);
    }

    public RadioNr() {

    }

    /**
     * Returns false for any object that is not a RadioNr, including null. Numeric and flag fields
     * are compared with ==, and strings with equals called on this object's values. Those strings
     * must therefore be non-null here, while a null on the other side simply fails the match. Two
     * untouched samples match because their MAX_VALUE markers are equal.
     */
    public boolean sameAs(RadioSample other) {
        if (!(other instanceof RadioNr)) {
            return false;
        }
        RadioNr rother = (RadioNr)other;
        return (
                this.networkType == rother.networkType &&
                this.dataNetworkType == rother.dataNetworkType &&
                this.voiceNetworkType == rother.voiceNetworkType &&
                this.dataState == rother.dataState &&
                this.serviceState == rother.serviceState &&
                this.subscriberMcc.equals(rother.subscriberMcc) &&
                this.subscriberMnc.equals(rother.subscriberMnc) &&
                this.simOperatorName.equals(rother.simOperatorName) &&
                this.operatorName.equals(rother.operatorName) &&
                this.networkMnc.equals(rother.networkMnc) &&
                this.networkMcc.equals(rother.networkMcc) &&
                this.cellId == rother.cellId &&
                this.areaCode == rother.areaCode &&
                this.scramblingCode == rother.scramblingCode &&
                this.roaming == rother.roaming &&
                this.technology.equals(rother.technology) &&
                this.operatorAlphaLong.equals(rother.operatorAlphaLong) &&
                this.operatorAlphaShort.equals(rother.operatorAlphaShort) &&
                this.mobileNetworkOperator.equals(rother.mobileNetworkOperator) &&
                this.simCountryIso.equals(rother.simCountryIso) &&
                this.asuLevel == rother.asuLevel &&
                this.level == rother.level &&
                this.primaryCell == rother.primaryCell &&
                this.channelNumber == rother.channelNumber &&
                this.band == rother.band &&
                this.duplexMode == rother.duplexMode &&
                this.cellBandwidth == rother.cellBandwidth &&
                this.signalDbm == rother.signalDbm &&
                this.neighborCount == rother.neighborCount &&
                this.connectionStatus == rother.connectionStatus &&
                this.carrierId == rother.carrierId &&
                this.subscriptionId == rother.subscriptionId &&
                this.slotIndex == rother.slotIndex &&
                this.displayInfo == rother.displayInfo &&
                this.overrideDisplayInfo == rother.overrideDisplayInfo &&
                this.nci == rother.nci &&
                this.dbm == rother.dbm &&
                this.csiRsrq == rother.csiRsrq &&
                this.csiRsrp == rother.csiRsrp &&
                this.csiSinr == rother.csiSinr &&
                this.ssRsrq == rother.ssRsrq &&
                this.ssRsrp == rother.ssRsrp &&
                this.ssSinr == rother.ssSinr &&
                this.nrarfcn == rother.nrarfcn &&
                this.rsIndex == rother.rsIndex
        );
    }

    /**
     * Only the NR fields go back to their markers; the inherited fields that sameAs also compares
     * are left as they were.
     */
    public void reset() {
        csiRsrq = Integer.MAX_VALUE;
        csiRsrp = Integer.MAX_VALUE;
        csiSinr = Integer.MAX_VALUE;
        ssRsrq = Integer.MAX_VALUE;
        ssRsrp = Integer.MAX_VALUE;
        ssSinr = Integer.MAX_VALUE;
        dbm = Integer.MAX_VALUE;
        nrarfcn = Integer.MAX_VALUE;
        nci = Long.MAX_VALUE;

        rsIndex = Integer.MAX_VALUE;
    }

    @Override
    public String getType() {
        return "radio_nr";
    }

    @Override
    public String toString() {
        // The inherited asuLevel is printed next to the NR readings.
        return "RadioNr{" +
                super.toString() +
                "asu=" + asuLevel +
                ", csiRsrq=" + csiRsrq +
                ", csiRsrp=" + csiRsrp +
                ", csiSinr=" + csiSinr +
                ", ssRsrq=" + ssRsrq +
                ", ssRsrp=" + ssRsrp +
                ", ssSinr=" + ssSinr +
                ", dbm=" + dbm +
                ", nrarfcn=" + nrarfcn +
                ", nci=" + nci +
                '}';
    }
}
