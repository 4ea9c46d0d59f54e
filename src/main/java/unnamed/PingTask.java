/*
 * Background task that sends a GET to one ping URL. Any exception becomes the string "invalid",
 * which PingListener treats as a failed ping.
 */
package unnamed;

class PingTask extends BackgroundTask {
  final PingTester owner ;
  private String url ;

  PingTask(PingTester owner, String pingUrl) {
    super() ;
    this.owner = owner ;
    this.url = pingUrl ;
  }

  @Override public Object doInBackground() {
    return fetchResponse();
  }

  public String fetchResponse() {
    try {
      String result = FastCoreHttpClient.getInstance().get(this.url, null);
      return result ;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "invalid";
  }

}
