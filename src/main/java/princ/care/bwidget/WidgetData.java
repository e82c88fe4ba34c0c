/*
 * Holds widget settings for one child id. The id constructor sets background 0 with alpha 65,
 * opaque white text colours and body flag 1, while the empty one leaves zeros.
 */
package princ.care.bwidget;

class WidgetData {

    int nChildId;

    int nBackColor;
    int nBackAlpha;
    int nNameColor;
    int nWordColor;
    int nEtc1Color;
    int nEtc2Color;

    int nBodyFlag;


    WidgetData(){

    }

    WidgetData(int nChildId){
        this.nChildId = nChildId;
        nBackColor = 0;
        nBackAlpha = 65;
        nNameColor = 0xffffffff;
        nWordColor = 0xffffffff;
        nEtc1Color = 0xffffffff;
        nEtc2Color = 0xffffffff;

        nBodyFlag = 1;
    }


}
