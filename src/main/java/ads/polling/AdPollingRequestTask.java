/*
 * Adds only a no-argument constructor; all behavior comes from AdWaterfall.
 */
package ads.polling;

public class AdPollingRequestTask extends AdWaterfall {

    public AdPollingRequestTask() {
    }

    
}
