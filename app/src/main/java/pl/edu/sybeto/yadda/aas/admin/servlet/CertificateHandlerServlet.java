package pl.edu.sybeto.yadda.aas.admin.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;
import org.apache.log4j.Logger;
import org.bouncycastle.openssl.PEMReader;
import org.bouncycastle.util.encoders.UrlBase64;
import org.opensaml.lite.security.TrustLevel;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;
import pl.edu.sybeto.yadda.aas.extractor.IExtractor;
import pl.edu.sybeto.yadda.aas.keystore.IEditableKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreUtils;

/**
 * Servlet solely for maintaining trusted certificates. X509Certificate
 * credentials are used on HTTP POST maintaining certificates - add, remove,
 * show. Accesible for HTTP POST with request content encoded in
 * multipart/form-data (MIME) as well as simple 'application/x-www-form-encoded'
 * content.
 * 
 */
public class CertificateHandlerServlet<C> extends HttpServlet {

	/**
	 * generated
	 */
	private static final long serialVersionUID = 6323575725389136399L;

	private final Logger log = Logger.getLogger(getClass());

	private IEditableKeyStore<C> keyStore;

	private FileItemFactory factory;

	private ICredentialBuilder<C> credentialBuilder;

	private IExtractor<C, X509Certificate> credentialCertificateExtractor;

	private IExtractor<C, PublicKey> credentialPublicKeyExtractor;

	/**
	 * While true, init fetches nothing, and the four collaborators must come through the setters
	 * before any request. Only when false does init fetch them from the Spring context.
	 */
	private boolean injectableInitialization = true;

	/**
	 * {@value #BEAN_HANDLED_KEYS_STORE}
	 */
	public static final String BEAN_HANDLED_KEYS_STORE = "TrustedX509CertsStorageBasedKeystore";

	/**
	 * {@value #BEAN_CREDENTIAL_BUILDER}
	 */
	public static final String BEAN_CREDENTIAL_BUILDER = "X509TrustAwareCredentialBuilder";

	/**
	 * {@value #BEAN_CREDENTIAL_CERT_EXTR}
	 */
	public static final String BEAN_CREDENTIAL_CERT_EXTR = "CredentialCertificateExtractor";

	/**
	 * {@value #BEAN_CREDENTIAL_PUBLKEY_EXTR}
	 */
	public static final String BEAN_CREDENTIAL_PUBLKEY_EXTR = "CredentialPublicKeyExtractor";

	/**
	 * CRLManager bean for certificate revocation checking - currently not used.
	 */
	public static final String BEAN_CRL_MANAGER = "CRLManager";

	/**
	 * {@value #BEAN_DATETIME_PROVIDER}
	 */
	public static final String BEAN_DATETIME_PROVIDER = "_DateTimeProvider";

	/**
	 * request parameter for action: {@value #PARAM_ACTION}
	 */
	private static final String PARAM_ACTION = "action";

	/**
	 * request parameter for resource name (certificate id or content):
	 * {@value #PARAM_RESOURCE}
	 */
	private static final String PARAM_RESOURCE = "resource";

	/**
	 * parameter for (certificate) credential trust level:
	 * {@value #PARAM_TRUST_LEVEL}
	 */
	private static final String PARAM_TRUST_LEVEL = "trustLevel";

	/**
	 * value for {@value #PARAM_ACTION} for register certificate:
	 * {@value #ACTION_REGISTER}
	 */
	private static final String ACTION_REGISTER = "register";

	/**
	 * value for {@value #PARAM_ACTION} for removeByPEM certificate:
	 * {@value #ACTION_REMOVE_BY_PEM}
	 */
	private static final String ACTION_REMOVE_BY_PEM = "removeByPEM";

	/**
	 * value for {@value #PARAM_ACTION} for removeById certificate:
	 * {@value #ACTION_REMOVE_BY_ID}
	 */
	private static final String ACTION_REMOVE_BY_ID = "removeById";

	/**
	 * value for {@value #PARAM_ACTION} for show certificate:
	 * {@value #ACTION_SHOW_BY_ID}
	 */
	private static final String ACTION_SHOW_BY_ID = "show";

	private static final String MSG_NO_ACTION_PARAMETER = "No action parameter specified!";

	private static final String MSG_UNSUPPORTED_ACTION_PARAMETER = "Unsupported action parameter specified!";

	private static final String MSG_NO_RESOURCE_PARAMETER = "No resource parameter specified!";

	private static final String MSG_INVALID_RESOURCE_PARAMETER = "Invalid resource parameter specified!";

	/**
	 * prefix for PEM format certificate.
	 */
	private static final String PEM_PREFIX = "-----BEGIN CERTIFICATE-----";

	/**
	 * suffix for PEM format certificate.
	 */
	private static final String PEM_SUFFIX = "-----END CERTIFICATE-----";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {

		super.init(config);

		// A key store already set skips all four lookups, even if the other collaborators are
		// still unset.
		if (!injectableInitialization && keyStore == null) {

			WebApplicationContext appContext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(config.getServletContext());
			keyStore = (IEditableKeyStore<C>) appContext.getBean(BEAN_HANDLED_KEYS_STORE);

			credentialBuilder = (ICredentialBuilder<C>) appContext.getBean(BEAN_CREDENTIAL_BUILDER);

			credentialPublicKeyExtractor = (IExtractor<C, PublicKey>) appContext
					.getBean(BEAN_CREDENTIAL_PUBLKEY_EXTR);

			credentialCertificateExtractor = (IExtractor<C, X509Certificate>) appContext
					.getBean(BEAN_CREDENTIAL_CERT_EXTR);
		}

		// Needed by handleCertificateUpload, so init must run before any multipart POST.
		factory = new DiskFileItemFactory();
	}

	/**
	 * {@inheritDoc} <br />
	 * POST method handling depends on passed content: if HTTP request is
	 * encoded in {@code multipart/formdata} (MIME) then form-based certificate
	 * upload is assumed. If it is simple application/x-www-form-encoded then
	 * certificate management is expected.
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {

		// Multipart bodies take no action parameter and always register. Form-encoded bodies must
		// name an action.
		if (ServletFileUpload.isMultipartContent(new ServletRequestContext(req))) {

			handleCertificateUpload(req, res);
		} else {

			// plain form-encoded post content
			handleCertificateManagement(req, res);
		}
	}

	/**
	 * Handle multipart/form-data POST with one certificate upload support - in
	 * contrast to {@link #handleCertificateManagement(HttpServletRequest, HttpServletResponse)}
	 * we don't use 'action' parameter to allow internal management role - it is 
	 * handled via alternate POST content types.
	 * HTTP POST Content should meet such criterias:
	 * <p>
	 * Sending multiple FormData MIME parts:
	 * <ul>
	 * <li> one part with name resource <b>must be</b> present
	 * <li> another part with name trustLevel (case sensitive) <b>may be</b> present
	 * </ul>
	 * </p><p>
	 * Subject Id <b>will be</b> generated automatically.
	 * </p><p>Sample Content of the FormData HTTP POST could be as follows:
	 * <pre>
	 * -----------------------------7d92ce723b06e6
	 * Content-Disposition: form-data; name="resource"; filename="admin.cer"
	 * Content-Type: application/octet-stream
	 * 
	 * -----BEGIN CERTIFICATE-----
	 * (base64-encoded certificate content)
	 * -----END CERTIFICATE-----
	 * 
	 * -----------------------------7d92ce723b06e6
	 * Content-Disposition: form-data; name="trustLevel"
	 * 
	 * DEFAULT_TRUST
	 * -----------------------------7d92ce723b06e6
	 * </pre>
	 * </p>
	 */
	@SuppressWarnings("unchecked")
	protected void handleCertificateUpload(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		// init the new credential
		try {
			
			TrustLevel trustLevel = null;
			X509Certificate cert = null;
			
			// handle uploading of new cert
			ServletFileUpload multipart = new ServletFileUpload(factory);
			
			// The whole request is parsed before anything is checked. If a field repeats, its last
			// part wins.
			List<FileItem> list = multipart.parseRequest(req);
			ListIterator<FileItem> params = list.listIterator();
			while (params.hasNext()) {

				FileItem param = params.next();
				log.debug("processing multipart: " + param.getFieldName());
				if (PARAM_RESOURCE.equals(param.getFieldName())) {

					// check if we have input file with cert
					cert = getCertificateFromMultipart(param);
					continue;
				} else if (PARAM_TRUST_LEVEL.equals(param.getFieldName())) {

					// get the trust level
					trustLevel = getTrustLevelFromMultipart(param);
					continue;
				} else {
					
					// Unknown parts are logged and skipped, not rejected.
					log.warn("unknown multipart element: " + param.getFieldName());
				}
				
			}
			
			// get some cert - if not, then invalid/not found
			if (cert != null) {
				
				try {
					if (trustLevel == null) {
						log.warn("no trust level defined in multipart, setting to " + TrustLevel.DEFAULT_TRUST.toString());
						trustLevel = TrustLevel.DEFAULT_TRUST;
					}
					
					// The id comes from the certificate itself; the client cannot choose it.
					String credEntityId = KeyStoreUtils.generateEntityId(cert);
					CredentialDTO dto = new CredentialDTO(credEntityId);
					dto.setEntityCert(cert);
					dto.setTrustLevel(trustLevel);
					
					
					// The credential is built before storing, so a builder failure leaves the key
					// store untouched.
					C cred = credentialBuilder.build(dto);
					log.debug("storing certificate in keystore: " + credEntityId);
					keyStore.addCredential(cred);
					putMessageToResponse("certificate succesfully stored with id: " + credEntityId, res);
				} catch (KeyStoreException e) {
					throw new ServletException(e);
				}					
				
			} else {
				
				// A missing or unreadable certificate gets a plain-text message with the default
				// status, not an HTTP error.
				putMessageToResponse(MSG_INVALID_RESOURCE_PARAMETER + " Certificate multipart invalid or not found!", res);
			}
		} catch (FileUploadException e) {
			
			throw new ServletException("exception uccured when processing uploaded file!", e);
		}
		
		
	}

	/**
	 * Method for certificate extraction from multipart request.
	 * 
	 * @throws IOException 
	 */
	protected X509Certificate getCertificateFromMultipart(FileItem fileItem) throws IOException {

		InputStream pemStream = null;
		try {
			pemStream = fileItem.getInputStream();
			PEMReader reader = new PEMReader(new BufferedReader(new InputStreamReader(pemStream)));

			// readObject gives null when the stream holds no PEM object; the caller reports that
			// as an invalid resource.
			return (X509Certificate) reader.readObject();
		} finally {
			
			// Closing the underlying stream is enough; the reader wraps only this stream.
			if (pemStream != null) {
				pemStream.close();
			}
		}
		
	}

	/**
	 * Method for trust level extraction from multipart request.
	 */
	protected TrustLevel getTrustLevelFromMultipart(FileItem fileItem) {

		String trustLevelStr = fileItem.getString();
		return TrustLevel.valueOf(trustLevelStr);
	}

	/**
	 * Handles HTTP POST with following form-based content (HTTP 1.1 protocol):
	 * <p>
	 * to add certificate:
	 * <ul>
	 * <li> 'action' parameter <b>must be</b> {@value #ACTION_REGISTER}
	 * <li> 'resource' parameter <b>must be</b> PEM-encoded certificate - it
	 * <b>may</b> start with -----BEGIN CERTIFICATE----- and end with -----END
	 * CERTIFICATE----- (original PEM format); if missing, they are added.
	 * <li> 'trustLevel' parameter <b>may</b> be present, with optional trust
	 * level - if missing then trust level TrustLevel.DEFAULT_TRUST is
	 * assumed
	 * </ul>
	 * </p><p>
	 * to removeByPEM certificate
	 * <ul>
	 * <li> 'action' parameter <b>must be</b> {@value #ACTION_REMOVE_BY_PEM}
	 * <li> 'resource' parameter <b>must be</b> PEM-encoded certificate
	 * </ul>
	 * </p>
	 * <p>
	 * to removeById certificate
	 * <ul>
	 * <li> 'action' parameter <b>must be</b> {@value #ACTION_REMOVE_BY_ID}
	 * <li> 'resource' parameter <b>must be</b> full string-based certificate id 
	 * </ul>
	 * </p>
	 * <p>
	 * to show certificate
	 * <ul>
	 * <li> 'action' parameter <b>must be</b> {@value #ACTION_SHOW_BY_ID}
	 * <li> 'resource' parameter <b>must be</b> Url Base64-encoded string-based certificate id
	 * </ul>
	 * </p>
	 */
	protected void handleCertificateManagement(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		// A missing action answers 400, and so does an unknown one further down.
		String actionParam = req.getParameter(PARAM_ACTION);
		if (actionParam != null) {

			if (actionParam.equals(ACTION_REGISTER)) {

				String resourceParam = req.getParameter(PARAM_RESOURCE);
				if (resourceParam != null) {

					// An absent trustLevel falls back to DEFAULT_TRUST. A present one must match a
					// TrustLevel name exactly.
					TrustLevel trustLevel =
						req.getParameter(PARAM_TRUST_LEVEL) != null ? TrustLevel.valueOf(req
								.getParameter(PARAM_TRUST_LEVEL))
								: TrustLevel.DEFAULT_TRUST;

					// Lets clients paste bare base64 without the BEGIN and END lines.
					PEMReader reader = new PEMReader(new StringReader(normalizePEM(resourceParam)));

					X509Certificate cert = (X509Certificate) reader.readObject();

					if (cert != null) {

						try {
							String credEntityId = KeyStoreUtils.generateEntityId(cert);
							CredentialDTO dto = new CredentialDTO(credEntityId);
							dto.setEntityCert(cert);
							dto.setTrustLevel(trustLevel);

							C cred = credentialBuilder.build(dto);
							log.debug("storing certificate in keystore: " + credEntityId);
							keyStore.addCredential(cred);
							putMessageToResponse("certificate succesfully stored with id: " + credEntityId, res);
						} catch (KeyStoreException e) {

							throw new ServletException(e);
						}
					} else {

						putMessageToResponse(MSG_INVALID_RESOURCE_PARAMETER + " Bad certificate content: " + resourceParam, res);
					}
					
				} else {

					log.error(MSG_NO_RESOURCE_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_RESOURCE_PARAMETER);
				}
			} else if (actionParam.equals(ACTION_REMOVE_BY_PEM)) {

				String resourceParam = req.getParameter(PARAM_RESOURCE);
				if (resourceParam != null) {

					PEMReader reader = new PEMReader(new StringReader(normalizePEM(resourceParam)));

					X509Certificate cert = (X509Certificate) reader.readObject();

					if (cert != null) {

						try {

							// No id is given; removal matches on the certificate, not on an id.
							CredentialDTO dto = new CredentialDTO(null);
							dto.setEntityCert(cert);
							C removalCandidate = credentialBuilder.build(dto);
							log.debug("removing certificate from keystore: " + resourceParam);
							// Null means nothing matched. That is reported as a message, not an
							// error status.
							C removed = keyStore.removeCredential(removalCandidate);
							if (removed != null) {
								
								putMessageToResponse("certificate successfully removed", res);
							} else {
								
								putMessageToResponse("no certificate removed, probably was not stored in keystore before", res);
							}
							
						} catch (KeyStoreException e) {

							throw new ServletException(e);
						}
					} else {

						putMessageToResponse(MSG_INVALID_RESOURCE_PARAMETER + " Bad certificate content: " + resourceParam, res);
					}
					
				} else {

					log.error(MSG_NO_RESOURCE_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_RESOURCE_PARAMETER);
				}
			}   else if (actionParam.equals(ACTION_REMOVE_BY_ID)) {

				String resourceParam = req.getParameter(PARAM_RESOURCE);
				if (resourceParam != null) {

					try {

						log.debug("removing certificate from keystore for id: " + resourceParam);
						// The id is used as sent, unlike show, which expects it URL-safe base64
						// encoded.
						C removed = keyStore.removeCredential(resourceParam);
						
						if (removed != null) {
							
							putMessageToResponse("certificate for id: " + resourceParam + " successfully removed", res);
						} else {
							
							putMessageToResponse("no certificate removed for " + resourceParam + ", probably was not stored in keystore before", res);
						}
						
					} catch (KeyStoreException e) {

						throw new ServletException(e);
					}
					
				} else {

					log.error(MSG_NO_RESOURCE_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_RESOURCE_PARAMETER);
				}
			}  else if (actionParam.equals(ACTION_SHOW_BY_ID)) {

				String resourceParam = req.getParameter(PARAM_RESOURCE);
				if (resourceParam != null) {

					try {

						// URL-safe base64 lets ids with URL-unsafe characters travel in a GET
						// query: "YWJj" decodes to "abc". Bytes become text in the platform
						// charset.
						String credId = new String(UrlBase64.decode(resourceParam));
						
						KeyQueryResponse<C> response = keyStore.queryKeys(new KeyQueryRequest(credId));
						if (response != null && response.getCredential() != null) {
							
							// A certificate is shown in preference to a bare public key. The key
							// is tried only when no certificate is found.
							X509Certificate cert = credentialCertificateExtractor.extract(response.getCredential());
							if (cert != null) {

								putMessageToResponse(cert.toString(), res);
							} else {

								PublicKey publicKey = credentialPublicKeyExtractor.extract(response.getCredential());
								if (publicKey != null) {

									putMessageToResponse(publicKey.toString(), res);
								} else {

									// either public key or certificate must be found
									putMessageToResponse("neither public key nor X509Certificate found in credential: " + credId, res);
								}
							}
						} else {

							putMessageToResponse("no credential found for id: " + credId, res);
						}
						
					} catch (KeyStoreException e) {

						throw new ServletException(e);
					}
					
				} else {

					log.error(MSG_NO_RESOURCE_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_RESOURCE_PARAMETER);
				}
			}  else {

				log.error(MSG_UNSUPPORTED_ACTION_PARAMETER);
				res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_UNSUPPORTED_ACTION_PARAMETER);
			}
		} else {

			log.error(MSG_NO_ACTION_PARAMETER);
			res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_ACTION_PARAMETER);
		}
	}

	/**
	 * Makes sure that the BEGIN and END PEM prefixes are
	 * properly set for PEM-based certificate.
	 * 
	 * This will ease the messing of the plain text content.
	 * 
	 * @param source input (maybe) PEM content
	 * 
	 * @return if necessary (missing prefixes) - patched content, if already containing
	 * 			the prefixes - source.
	 */
	protected String normalizePEM(String source) {

		if (source != null) {
			// Only the prefix is checked. Text that starts with it is returned unchanged, while
			// text with leading whitespace before it gets wrapped a second time.
			if (source.startsWith(PEM_PREFIX)) {
				return source;
			} else {
				// "MIIB..." becomes the BEGIN line, "MIIB...", and the END line, each on its own
				// line.
				return new StringBuilder().append(PEM_PREFIX).append('\n').append(source).append('\n')
						.append(PEM_SUFFIX).toString();
			}

		} else {
			return null;
		}

	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Delegate read-only show action to POST handling; other actions require POST
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {

		// Only the read-only show action is allowed over GET. Every other action answers 405 and
		// must use POST.
		if (ACTION_SHOW_BY_ID.equals(req.getParameter(PARAM_ACTION))) {
			doPost(req, res);
		} else {
			res.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		}
	}

	/**
	 * Helper method for placing the data into response
	 */
	private void putMessageToResponse(String msg, HttpServletResponse response) throws IOException {
		
		// The charset must be set before getWriter, or the writer ignores it. Nothing is flushed
		// here; the container commits the response.
		response.setContentType("text/plain");
        response.setCharacterEncoding("utf-8");
        PrintWriter out = response.getWriter();
        out.write(msg);
        out.write('\n');
	}

	/**
	 * This and the setters below supply the collaborators while injectableInitialization is true.
	 */
	public void setKeyStore(IEditableKeyStore<C> keyStore) {
		
		this.keyStore = keyStore;
	}

	public void setCredentialBuilder(ICredentialBuilder<C> credentialBuilder) {
		
		this.credentialBuilder = credentialBuilder;
	}

	public void setCredentialCertificateExtractor(
			IExtractor<C, X509Certificate> credentialCertificateExtractor) {
		
		this.credentialCertificateExtractor = credentialCertificateExtractor;
	}

	public void setCredentialPublicKeyExtractor(IExtractor<C, PublicKey> credentialPublicKeyExtractor) {
		
		this.credentialPublicKeyExtractor = credentialPublicKeyExtractor;
	}
	
	

}
