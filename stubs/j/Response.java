// Stand-in under the name j.Response for retrofit2.Response: b = body(), b() = isSuccessful().
package j;

public class Response<T> extends u<T> {
    public Response(retrofit2.Response<T> response) {
        super(response);
    }
}
