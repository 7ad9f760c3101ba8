/*
 * Stand-in for the state MVR (driver-record) SOAP web service.
 *
 * This is NOT the real service: it is a small working replacement written for this project's
 * tests and trials, following the wire format the client stub (org.tempuri.MVRBindingStub)
 * speaks. It answers MVRSignon, MVRChangePassword and MVRInquiry from two data files:
 *
 *   accounts.properties  one line per account: <agencyID>.<userID>=<password>
 *   drivers.xml          <Drivers> holding one <MVRDetail> per driver, written with the same
 *                        member elements as the wire's MVRDetail (Service.MVR namespace)
 *
 * Sessions and changed passwords are kept in memory only; the data files are never written.
 *
 * Run from the project root:
 *   java stubs/mvr-service/mvrservice/MvrServiceStandIn.java [port] [dataDir]
 * (port defaults to 8088, dataDir to stubs/mvr-service), or call start(port, dataDir) in-process.
 */
package mvrservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MvrServiceStandIn {

	public static final String PATH = "/MVRWCF/service.svc";

	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String TNS = "http://tempuri.org/";
	static final String MVR_NS = "http://schemas.datacontract.org/2004/07/Service.MVR";

	// Return numbers: 0 is success, anything else comes with a message.
	static final String OK = "0";
	static final String BAD_CREDENTIALS = "1001";
	static final String EMPTY_NEW_PASSWORD = "1002";
	static final String BAD_SESSION = "1003";
	static final String NO_MATCH = "2001";

	/** MVRDetail's single-value members, in the bean's order. */
	static final String[] DETAIL_MEMBERS = {
		"AgencyID", "DLNbr", "DriverNameFirst", "DriverNameMiddle", "DriverNameLast", "DriverDOB",
		"Gender", "Address", "City", "State", "Zip", "InitialTimeStamp", "RequestDt",
		"OriginalIssueDt", "Permitstatus", "RegStatus", "ConfirmationNbr", "CurrentPoints",
		"CDLStatus", "FirstGaCDLDt", "DUIViolationCount", "DUIViolationDescription", "TransID",
		"YrRequested", "RtnNbr", "RtnMsg", "DRVCertStatus", "DRVCertStatusDESC", "SelfCert",
		"SelfCertDESC", "MedCertRCV", "MedCertExpDT", "MedVar", "MedVarExpDT"
	};

	/** MVRDetail's lists: wrapper element name, item element name. */
	static final String[][] DETAIL_LISTS = {
		{"Citations", "CitationRecord"},
		{"Licenses", "LicenseRecord"},
		{"MovingViolations", "MovingViolationRecord"},
		{"Suspensions", "WithdrawalRecord"},
		{"MedicalRecords", "MedicalRecord"}
	};

	static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH.mm.ss.SSS'000'");
	static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		File dataDir = new File(args.length > 1 ? args[1] : "stubs/mvr-service");
		HttpServer server = start(port, dataDir);
		System.out.println("http://localhost:" + server.getAddress().getPort() + PATH);
	}

	/** Starts the stand-in on 127.0.0.1 (port 0 picks a free port) and returns the running server. */
	public static HttpServer start(int port, File dataDir) throws Exception {
		Service service = new Service(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, service::handle);
		server.start();
		return server;
	}

	/** A SOAP fault to send back; code is "Client" or "Server". */
	static class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Fault(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** The service's state (accounts, sessions, drivers) and its operations. */
	static class Service {
		private final Map<String, String> passwords = new HashMap<>();
		private final Set<String> sessions = new HashSet<>();
		private final Map<String, Element> drivers = new LinkedHashMap<>();
		private final SecureRandom random = new SecureRandom();
		private final AtomicLong confirmation = new AtomicLong(System.currentTimeMillis());

		Service(File dataDir) throws Exception {
			Properties accounts = new Properties();
			try (InputStream in = Files.newInputStream(new File(dataDir, "accounts.properties").toPath())) {
				accounts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
			for (String key : accounts.stringPropertyNames()) {
				passwords.put(key, accounts.getProperty(key));
			}

			Document data;
			try (InputStream in = Files.newInputStream(new File(dataDir, "drivers.xml").toPath())) {
				data = newBuilder().parse(in);
			}
			for (Element record = firstElement(data.getDocumentElement()); record != null; record = nextElement(record)) {
				if (!"MVRDetail".equals(record.getLocalName())) {
					continue;
				}
				drivers.put(childText(record, "DLNbr"), record);
			}
		}

		synchronized void handle(HttpExchange exchange) throws IOException {
			try {
				byte[] request = exchange.getRequestBody().readAllBytes();
				Document answer;
				int status = 200;
				try {
					answer = answer(request);
				} catch (Fault fault) {
					answer = fault(fault.code, fault.getMessage());
					status = 500;
				} catch (Exception e) {
					answer = fault("Server", "The stand-in failed: " + e);
					status = 500;
				}
				send(exchange, status, "text/xml; charset=utf-8", serialize(answer));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				exchange.close();
			}
		}

		/** Reads the envelope and runs the operation that its body names. */
		Document answer(byte[] request) throws Exception {
			Document doc;
			try {
				doc = newBuilder().parse(new ByteArrayInputStream(request));
			} catch (Exception e) {
				throw new Fault("Client", "The request is not well-formed XML: " + e.getMessage());
			}
			Element envelope = doc.getDocumentElement();
			if (!is(envelope, SOAP_NS, "Envelope")) {
				throw new Fault("Client", "The request is not a SOAP 1.1 envelope.");
			}
			Element body = null;
			for (Element e = firstElement(envelope); e != null; e = nextElement(e)) {
				if (is(e, SOAP_NS, "Body")) {
					body = e;
				}
			}
			Element call = body == null ? null : firstElement(body);
			if (call == null || !TNS.equals(call.getNamespaceURI())) {
				throw new Fault("Client", "The SOAP body holds no operation in " + TNS + ".");
			}
			String operation = call.getLocalName();
			Map<String, String> params = new HashMap<>();
			for (Element e = firstElement(call); e != null; e = nextElement(e)) {
				params.put(e.getLocalName(), e.getTextContent());
			}

			Map<String, String> result;
			Element record = null;
			switch (operation) {
				case "MVRSignon":
					result = signon(params);
					break;
				case "MVRChangePassword":
					result = changePassword(params);
					break;
				case "MVRInquiry":
					result = new LinkedHashMap<>();
					record = inquiry(params, result);
					break;
				default:
					throw new Fault("Client", "The operation " + operation + " is not offered by this stand-in.");
			}
			return response(operation, result, record, "MVRInquiry".equals(operation));
		}

		Map<String, String> signon(Map<String, String> p) {
			Map<String, String> result = new LinkedHashMap<>();
			if (validAccount(p)) {
				String session = newSessionId();
				sessions.add(session);
				result.put("RtnNbr", OK);
				result.put("RtnMsg", "");
				result.put("SessionID", session);
			} else {
				result.put("RtnNbr", BAD_CREDENTIALS);
				result.put("RtnMsg", "Invalid agency id, user id or password.");
				result.put("SessionID", "");
			}
			return result;
		}

		Map<String, String> changePassword(Map<String, String> p) {
			Map<String, String> result = new LinkedHashMap<>();
			String newPassword = param(p, "newPWord");
			if (!validAccount(p)) {
				result.put("RtnNbr", BAD_CREDENTIALS);
				result.put("RtnMsg", "Invalid agency id, user id or password.");
			} else if (newPassword.trim().isEmpty()) {
				result.put("RtnNbr", EMPTY_NEW_PASSWORD);
				result.put("RtnMsg", "New password must not be empty.");
			} else {
				passwords.put(accountKey(p), newPassword);
				result.put("RtnNbr", OK);
				result.put("RtnMsg", "Password changed.");
			}
			result.put("SessionID", "");
			return result;
		}

		/**
		 * Fills the request's own members into result and returns the matching driver record, or
		 * null (with a non-zero RtnNbr) when the session is unknown or no driver matches.
		 */
		Element inquiry(Map<String, String> p, Map<String, String> result) {
			LocalDateTime now = LocalDateTime.now();
			String dlNbr = param(p, "DLNbr").trim();
			result.put("AgencyID", param(p, "agencyID"));
			result.put("DLNbr", dlNbr);
			result.put("InitialTimeStamp", TIMESTAMP.format(now));
			result.put("RequestDt", REQUEST_DATE.format(now));
			result.put("YrRequested", param(p, "yrsRequested"));
			result.put("TransID", param(p, "transID"));
			if (!sessions.contains(param(p, "sessionID"))) {
				result.put("RtnNbr", BAD_SESSION);
				result.put("RtnMsg", "The session id is not valid. Sign on first.");
				return null;
			}
			result.put("ConfirmationNbr", Long.toString(confirmation.incrementAndGet()));
			Element record = drivers.get(dlNbr);
			String dob = twoDigits(param(p, "dobMM")) + "/" + twoDigits(param(p, "dobDD")) + "/" + param(p, "dobYYYY").trim();
			if (record == null
					|| !childText(record, "DriverNameLast").equalsIgnoreCase(param(p, "driverNameLast").trim())
					|| !childText(record, "DriverDOB").equals(dob)) {
				result.put("RtnNbr", NO_MATCH);
				result.put("RtnMsg", "No driver record matches the licence number, last name and birthdate.");
				return null;
			}
			result.put("RtnNbr", OK);
			result.put("RtnMsg", "");
			return record;
		}

		boolean validAccount(Map<String, String> p) {
			String password = passwords.get(accountKey(p));
			return password != null && password.equals(param(p, "PWord"));
		}

		String newSessionId() {
			byte[] bytes = new byte[16];
			random.nextBytes(bytes);
			StringBuilder id = new StringBuilder();
			for (byte b : bytes) {
				id.append(String.format("%02x", b));
			}
			return id.toString();
		}
	}

	static String accountKey(Map<String, String> p) {
		return param(p, "agencyID").trim() + "." + param(p, "UID").trim();
	}

	static String param(Map<String, String> p, String name) {
		String value = p.get(name);
		return value == null ? "" : value;
	}

	/** "3" becomes "03"; anything else is only trimmed. */
	static String twoDigits(String value) {
		value = value.trim();
		return value.length() == 1 ? "0" + value : value;
	}

	/**
	 * Builds the answer envelope. With detail set, the result is an MVRDetail: every member in
	 * order (from values, else the record, else empty) and all five list wrappers, the items
	 * copied from the record.
	 */
	static Document response(String operation, Map<String, String> values, Element record, boolean detail) throws Exception {
		Document doc = newBuilder().newDocument();
		Element body = envelope(doc);
		Element response = doc.createElementNS(TNS, operation + "Response");
		response.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", TNS);
		body.appendChild(response);
		Element result = doc.createElementNS(TNS, operation + "Result");
		result.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:a", MVR_NS);
		response.appendChild(result);
		if (!detail) {
			for (Map.Entry<String, String> member : values.entrySet()) {
				result.appendChild(member(doc, member.getKey(), member.getValue()));
			}
			return doc;
		}
		for (String name : DETAIL_MEMBERS) {
			String value = values.get(name);
			if (value == null) {
				value = record == null ? "" : childText(record, name);
			}
			result.appendChild(member(doc, name, value));
		}
		for (String[] list : DETAIL_LISTS) {
			Element wrapper = doc.createElementNS(MVR_NS, "a:" + list[0]);
			Element source = record == null ? null : child(record, list[0]);
			if (source != null) {
				for (Element item = firstElement(source); item != null; item = nextElement(item)) {
					if (list[1].equals(item.getLocalName())) {
						wrapper.appendChild(copy(doc, item));
					}
				}
			}
			result.appendChild(wrapper);
		}
		return doc;
	}

	static Document fault(String code, String message) throws Exception {
		Document doc = newBuilder().newDocument();
		Element fault = doc.createElementNS(SOAP_NS, "s:Fault");
		envelope(doc).appendChild(fault);
		Element faultCode = doc.createElementNS(null, "faultcode");
		faultCode.setTextContent("s:" + code);
		fault.appendChild(faultCode);
		Element faultString = doc.createElementNS(null, "faultstring");
		faultString.setTextContent(message);
		fault.appendChild(faultString);
		return doc;
	}

	/** Adds <s:Envelope><s:Body/></s:Envelope> to doc and returns the body. */
	static Element envelope(Document doc) {
		Element envelope = doc.createElementNS(SOAP_NS, "s:Envelope");
		envelope.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:s", SOAP_NS);
		doc.appendChild(envelope);
		Element body = doc.createElementNS(SOAP_NS, "s:Body");
		envelope.appendChild(body);
		return body;
	}

	static Element member(Document doc, String name, String value) {
		Element e = doc.createElementNS(MVR_NS, "a:" + name);
		e.setTextContent(value);
		return e;
	}

	/** Copies a data-file element into the answer's Service.MVR namespace; leaf text is trimmed. */
	static Element copy(Document doc, Element source) {
		Element target = doc.createElementNS(MVR_NS, "a:" + source.getLocalName());
		Element child = firstElement(source);
		if (child == null) {
			target.setTextContent(source.getTextContent().trim());
		}
		for (; child != null; child = nextElement(child)) {
			target.appendChild(copy(doc, child));
		}
		return target;
	}

	static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}

	static byte[] serialize(Document doc) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static boolean is(Element e, String namespace, String localName) {
		return namespace.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
	}

	static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static Element nextElement(Node node) {
		Node n = node.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static Element child(Element parent, String localName) {
		for (Element e = firstElement(parent); e != null; e = nextElement(e)) {
			if (localName.equals(e.getLocalName())) {
				return e;
			}
		}
		return null;
	}

	/** The trimmed text of parent's child element localName, or "" if there is none. */
	static String childText(Element parent, String localName) {
		Element e = child(parent, localName);
		return e == null ? "" : e.getTextContent().trim();
	}
}
