/*
 * Wraps a target object in a dynamic proxy so that every call made through the proxy runs on one
 * dedicated worker thread, for objects that must keep being used from the same thread. Spring
 * builds the bean through the constructor. afterPropertiesSet then starts the worker and creates
 * the proxy, getObject hands that proxy out, and destroy interrupts the worker. Each proxy call
 * passes a request to the worker through one synchronous queue. It then waits on a second queue
 * for the result or the thrown exception, which is rethrown in the caller's own thread.
 */
package pl.edu.sybeto.yadda.tools.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.SynchronousQueue;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Class allowing to run each method from proxyed object in one dedicated thread. It's to use for some pathological cases when instance of object (eg
 * JDBC driver) has to be run in the same thread but connection pool scheme ensures that it is not (threads are persistent).
 */
public class SingleThreadWrapper implements FactoryBean, InitializingBean, DisposableBean {
        /**
         * Null until afterPropertiesSet runs, which is why destroy checks it before stopping the
         * worker.
         */
        MyInvocationHandler ih;
        Object target;
        /**
         * Interfaces the proxy implements; the first one's class loader defines the proxy class,
         * so the array must hold at least one interface.
         */
        Class targetClasses[];
        Object proxy;

        class MyInvocationHandler implements InvocationHandler {
                protected class Request {
                        protected Method method;
                        protected Object[] args;
                }

                protected class Response {
                        protected Object result;
                        protected Throwable resultThrowable;
                }
                /**
                 * Both queues have no capacity, so a put blocks until the other side takes. A
                 * second caller's request cannot be taken until the worker has handed the first
                 * caller its response, which keeps each response with the caller that sent the
                 * request.
                 */
                protected SynchronousQueue<Request> requestQueue = new SynchronousQueue<Request>();
                protected SynchronousQueue<Response> responseQueue = new SynchronousQueue<Response>();
                protected Thread t;

                public MyInvocationHandler(final Object target) {
                        // The worker is started right away in the constructor and runs until stop
                        // interrupts it while it waits on one of the queues.
                        t = new Thread() {
                                public String toString() {
                                        return "Wrapper thread for " + target.toString();
                                }

                                public void run() {
                                        try {
                                                while (true) {
                                                        Request req = requestQueue.take();
                                                        Response resp = new Response();
                                                        try {
                                                                // Any Throwable is captured, including reflection
                                                                // errors and the InvocationTargetException that
                                                                // wraps an exception thrown by the target. The
                                                                // worker loop therefore keeps running, and the
                                                                // calling thread decides what to throw.
                                                                resp.result = req.method.invoke(target, req.args);
                                                        }
                                                        catch (Throwable w) {
                                                                resp.resultThrowable = w;
                                                        }
                                                        responseQueue.put(resp);
                                                }
                                        }
                                        catch (InterruptedException e) {
                                                // interrupted by stop() - the thread ends
                                                return;
                                        }
                                }
                        };
                        t.start();
                }

                /**
                 * Runs for every method called on the proxy, including toString, equals and
                 * hashCode, so those also execute on the worker thread.
                 */
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Request req = new Request();
                        req.method = method;
                        req.args = args;
                        requestQueue.put(req);
                        Response resp = responseQueue.take();
                        if (resp.resultThrowable != null) {
                                // Exceptions thrown by the target are unwrapped from the
                                // InvocationTargetException of Method.invoke before rethrowing.
                                if (resp.resultThrowable instanceof InvocationTargetException) {
                                        throw resp.resultThrowable.getCause();
                                }
                                throw resp.resultThrowable;
                        }
                        return resp.result;
                }

                /**
                 * Terminates the worker thread of this invocation handler.
                 */
                public void stop() {
                        t.interrupt();
                }
        }

        /**
         * 
         * @param target
         *            proxyed object
         * @param targetClasses
         *            all interfaces that target instance implements - currently needed by {@link Proxy#newProxyInstance(ClassLoader, Class[], InvocationHandler)}
         */
        public SingleThreadWrapper(Object target, Class[] targetClasses) {
                this.target = target;
                this.targetClasses = targetClasses;
        }

        @Override
        public void afterPropertiesSet() throws Exception {
                ih = new MyInvocationHandler(target);
                // Creates the single proxy of this bean; getObject returns this same instance on
                // every call, as isSingleton declares, and returns null if called before this
                // method.
                proxy = Proxy.newProxyInstance(targetClasses[0].getClassLoader(), targetClasses, ih);
        }

        @Override
        public void destroy() throws Exception {
                if (ih != null) {
                        ih.stop();
                }
        }

        @Override
        public Object getObject() throws Exception {
                return proxy;
        }

        @Override
        public Class getObjectType() {
                return null;
        }

        @Override
        public boolean isSingleton() {
                return true;
        }
}
